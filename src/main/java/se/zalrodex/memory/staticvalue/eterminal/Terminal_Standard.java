/*
 * Shared constants for terminal and device code, with no methods and no mutable fields of its own.
 * It holds integer codes for confirm prompts, login methods, card-swipe handling, terminal kinds
 * and beep signals. It also holds string keys for configuration parameters and screens, and
 * templates for registration addresses. Every field is a compile-time constant except the three
 * arrays: their references are final, but any caller can still reassign their elements. Several
 * integer groups reuse the same numbers, so a value only has meaning together with the group it
 * came from.
 */
package se.zalrodex.memory.staticvalue.eterminal;

public class Terminal_Standard {
	/**
	 * Confirm codes run from 0 to 4. Codes 1 and 2 share their numbers with TERMINAL_BEEP_BAD_USER
	 * and TERMINAL_BEEP_BAD_PRINTER, so compare each only against its own group.
	 */
	public static final int CONFIRM_TYPE_NEW_CARD = 0;
	public static final int CONFIRM_TYPE_BAD_USER = 1;
	public static final int CONFIRM_TYPE_BAD_PRINTER = 2;
	public static final int CONFIRM_TYPE_BAD_LIC = 3;
	public static final int CONFIRM_TYPE_LOGIN_WHILE_PROCESSING_NOT_ALLOWED = 4;
	/**
	 * Login modes are a separate group from the login methods below. LOGIN_MODE_CARD_AND_KEYBOARD
	 * and LOGIN_KEYBOARD_ACCOUNT are both 1, so a stored value must be read against the field it
	 * came from.
	 */
	public static final int LOGIN_MODE_CARD_ONLY = 0;
	public static final int LOGIN_MODE_CARD_AND_KEYBOARD = 1;
	/**
	 * Keyboard methods take 1 to 3 and card methods take 5 to 7; no method here has the value 4.
	 */
	public static final int LOGIN_KEYBOARD_ACCOUNT = 1;
	public static final int LOGIN_KEYBOARD_ACCOUNT_PASSWORD = 2;
	public static final int LOGIN_KEYBOARD_ALIAS = 3;
	public static final int LOGIN_CARD_NO_PIN = 5;
	public static final int LOGIN_CARD_PIN = 6;
	public static final int LOGIN_CARD_PASSWORD_PIN = 7;
	public static final int CARD_SWIPE_MANAGEMENT_NOT_ALLOWED = 0;
	public static final int CARD_SWIPE_MANAGEMENT_LOGIN_LOGOUT = 1;
	public static final int CARD_SWIPE_MANAGEMENT_AUTO_CHANGE_USER = 2;
	public static final int CARD_SWIPE_MANAGEMENT_LOGIN_ONLY = 3;
	/**
	 * Authentication parameter names and the values they can take. The keypad and card values are
	 * short text codes matched as exact strings, so spelling and case must stay as written.
	 */
	public static final String XEROX_AUTH = "srv.cpad.auth";
	public static final String CCIP_AUTH = "copicode_auth";
	public static final String CCIP_AUTH_ACCOUNT = "account-only";
	public static final String CCIP_AUTH_ALIAS_ECHO = "alias-wecho";
	public static final String CCIP_AUTH_ALIAS_NOECHO = "alias-noecho";
	public static final String COCAD_AUTH = "keypad_up";
	public static final String COCAD_AUTH_ACCOUNT = "keypad_u";
	public static final String COCAD_AUTH_PRINTCODE = "keypad_p";
	public static final String COCAD_CARD = "card";
	public static final String COCAD_CARD_PINCODE = "card_n";
	public static final String COCAD_CARD_PASSWORD = "card_p";
	/**
	 * Names of device configuration parameters. The COCAD_ and PARAM_CONF_ prefixes are mixed
	 * within this group, so the prefix alone does not sort the keys into kinds.
	 */
	public static final String COCAD_SHOW_PRINT_SETTINGS = "conf_show_print_settings";
	public static final String COCAD_SHOW_COPY_SETTING_OPTION = "conf_show_copy_setting_option";
	public static final String COCAD_SHOW_DUPLEX_SETTING_OPTION = "conf_show_duplex_setting_option";
	public static final String COCAD_SHOW_COLOR_SETTING_OPTION = "conf_show_color_setting_option";
	public static final String PARAM_CONF_PAGE_BY_SHEET_SETTING_OPTION = "conf_page_by_sheet_setting_option";
	public static final String PARAM_CONF_INK_SETTING_OPTION = "conf_ink_setting_option";
	public static final String COCAD_DEVICE_SCREEN_SIZE = "device_screen_size";
	public static final String COCAD_DEVICE_ACCOUNTING_TYPE = "device_accounting_type";
	public static final String COCAD_DEVICE_SCREEN_TIMEOUT = "screen_timeout";
	public static final String COCAD_DEVICE_SESSION_POLL_TIME = "session_poll_time";
	public static final String COCAD_DEVICE_LANGUAGE = "srv.eterminal.locale";
	public static final String COCAD_DEVICE_XEROX_JBA_PROTOCOL = "jba_protocol";
	public static final String PARAM_CONF_XEROX_JOB_PROCESSING_TIME_MAX = "job_processing_time_max";
	public static final String PARAM_CONF_XEROX_LOGIN_WHILE_JOB_PROCESSING = "login_while_processing";
	public static final String PARAM_CONF_MAX_JOBS = "conf_max_jobs";
	public static final String COCAD_DEVICE_SELECT_ALL_PENDING_JOBS = "conf_job_auto_selection";
	public static final String COCAD_DEVICE_CARD_SWIPE_MANAGEMENT = "card_swipe_management";
	/**
	 * Screen sizes written as width x height, e.g. 1024x600 is 1024 wide and 600 high. Since they
	 * are held as text, the lowercase x is part of each value.
	 */
	public static final String DEVICE_SCREEN_SIZE_800X450 = "800x450";
	public static final String DEVICE_SCREEN_SIZE_800X480 = "800x480";
	public static final String DEVICE_SCREEN_SIZE_800X540 = "800x540";
	public static final String DEVICE_SCREEN_SIZE_800X600 = "800x600";
	public static final String DEVICE_SCREEN_SIZE_1024X600 = "1024x600";
	public static final String DEVICE_ALTERNATIVE_PORT = "alternative_port_mfp";
	public static final String GLOBAL_QUEUE = "global_queue";
	public static final String MYIP = "myip";
	/**
	 * Fixed comment texts, one per transaction kind: copy, scan, fax and print.
	 */
	public static final String COMMENTS_COPY = "Photocopy transaction";
	public static final String COMMENTS_SCAN = "Scan transaction";
	public static final String COMMENTS_FAX = "Fax transaction";
	public static final String COMMENTS_PRINT = "Print transaction";
	/**
	 * Screen keys. SHOW_SIGN_CARD has the same text as COCAD_CARD, so a lookup by value alone
	 * cannot tell the two apart.
	 */
	public static final String SHOW_START = "start";
	public static final String SHOW_LOGIN = "login";
	public static final String SHOW_SIGN_CARD = "card";
	public static final String SHOW_SIGN_CARD_LDAP = "cardldap";
	public static final String SHOW_BAD_BALANCE = "badbalance";
	public static final String SHOW_PRINTOUTS = "printouts";
	public static final String SHOW_BAD_LIC = "bad_lic";
	public static final String ERROR_BAD_GESPAGE = "bad_gespage";
	public static final String ERROR_PRINTER_OFF = "Off_Printer";
	public static final String ERROR_NO_PRINTER = "NO_Printer";
	public static final String ERROR_NO_TERMINAL = "NO_Terminal";
	public static final String ERROR_BAD_TERMINAL_SETUP = "BAD_terminal_setup";
	public static final String INFO_PRINTER_OK = "OK_Printer";
	public static final String ERROR_ACCOUNTING_NOT_SETUP = "NO_ACC_SETUP";
	public static final String SHOW_BILLING_CODE = "billingcode";
	public static final String SHOW_MOBIPRINT = "mobiprint";
	/**
	 * Terminal kinds are numbered 0 to 7. The second versions are separate numbers rather than
	 * flags, so each version counts as its own type.
	 */
	public static final int TERMINAL_TYPE_GENERIC = 0;
	public static final int TERMINAL_TYPE_TOSHIBA = 1;
	public static final int TERMINAL_TYPE_XEROX = 2;
	public static final int TERMINAL_TYPE_OKI = 3;
	public static final int TERMINAL_TYPE_FOLLOWPRINT = 4;
	public static final int TERMINAL_TYPE_OKIV2 = 5;
	public static final int TERMINAL_TYPE_XEROX_2 = 6;
	public static final int TERMINAL_TYPE_MOBILE = 7;
	/**
	 * Short product names and their matching _ID forms. For mobile, xerox and followprint the two
	 * forms are the same text, while ui and tosh differ from their IDs.
	 */
	public static final String PRODUCT_UI = "ui";
	public static final String PRODUCT_MOBILE = "mobile";
	public static final String PRODUCT_TOSHIBA = "tosh";
	public static final String PRODUCT_XEROX = "xerox";
	public static final String PRODUCT_FOLLOWPRINT = "followprint";
	public static final String PRODUCT_UI_ID = "userinterface";
	public static final String PRODUCT_MOBILE_ID = "mobile";
	public static final String PRODUCT_TOSHIBA_ID = "toshiba";
	public static final String PRODUCT_XEROX_ID = "xerox";
	public static final String PRODUCT_FOLLOWPRINT_ID = "followprint";
	/**
	 * Three arrays of four entries each, to be read together by index; reordering one without the
	 * others mismatches them. Index 1 and index 3 share the same display name but carry different
	 * keys.
	 */
	public static final int[] TERMINAL_LICENCE = {1,2,4,2};
	public static final String[] TERMINAL_LICENCE_USED = {"toshiba","xerox_eip","follow_print","xerox"};
	public static final String[] TERMINAL_LICENCE_NAME = {"Toshiba","Xerox","Follow Print","Xerox"};
	public static final String TERMINAL_USER_CARD_ASSOCIATION = "user-assoc";
	public static final String TERMINAL_NONE = "none";
	/**
	 * Beep codes run from -1 to 8, with the auto-create case at -1 below the other codes.
	 */
	public static final int TERMINAL_BEEP_AUTO_CREATE = -1;
	public static final int TERMINAL_BEEP_OK = 0;
	public static final int TERMINAL_BEEP_BAD_USER = 1;
	public static final int TERMINAL_BEEP_BAD_PRINTER = 2;
	public static final int TERMINAL_BEEP_OTHER = 3;
	public static final int TERMINAL_BEEP_INIT_EIP_BAD = 4;
	public static final int TERMINAL_BEEP_BAD_EIP = 5;
	public static final int TERMINAL_BEEP_LOGOUT_OK = 6;
	public static final int TERMINAL_BEEP_INIT_STARTUP = 7;
	public static final int TERMINAL_BEEP_NO_PRINTOUTS = 8;
	public static final String NO_DOC_TITLE = "NO DOCUMENT TITLE";
	public static final String USER_CARD_ASS_FINAL = "51";
	public static final String DEVICE_REG_NAME = "Gespage";
	/**
	 * Built from DEVICE_REG_NAME by compile-time concatenation, so it stays a constant. Changing
	 * the base name renames both derived names.
	 */
	public static final String DEVICE_REG_NAME_V2 = DEVICE_REG_NAME + "V2";
	public static final String DEVICE_MOBILE_REG_NAME = DEVICE_REG_NAME + " Mobile";
	/**
	 * Templates for String.format. The first %s takes the server host, with a port if one is
	 * given. Templates with a second %s put it in the id query value. The SSL variants differ only
	 * in using https.
	 */
	public static final String DEVICE_MOBILE_REG_URL = "http://%s/gespage/webapp/mobiprint/eterm_mobiprint_login.xhtml";
	public static final String DEVICE_MOBILE_REG_URLV2 = "http://%s/gespage/webapp/emobile/eterm_mobile.xhtml?id=%s";
	public static final String DEVICE_MOBILE_REG_URLV2_SSL = "https://%s/gespage/webapp/emobile/eterm_mobile.xhtml?id=%s";;
	public static final String DEVICE_REG_URL = "http://%s/gespage/eterminal2/main";
	public static final String DEVICE_REG_URLV2 = "http://%s/gespage/eterminal2/start";
	public static final String DEVICE_REG_URL_XEROX_UI_V2 = "http://%s/gespage/webapp/eterminal/xerox/login.xhtml?id=%s";
	public static final String DEVICE_REG_URL_XEROX_UI_V2_SSL = "https://%s/gespage/webapp/eterminal/xerox/login.xhtml?id=%s";
	public static final String PARAM_CONF_CARD_IMAGE = "conf_card_image_gui";
	public static final String PARAM_CONF_GESPAGE_MOBILE = "conf_gespage_mobile";
	public static final String PARAM_CONF_MACHINE_QR = "conf_machine_qr";
	public static final String PARAM_CONF_OKIV2 = "conf_oki_v2";
    /**
     * Configuration keys under which the device administrator's credentials are looked up; the
     * values themselves are not held here.
     */
    public static final String PARAM_DEVICE_ADMIN_USERNAME = "mfp_admin_username";
    public static final String PARAM_DEVICE_ADMIN_PASSWORD = "mfp_admin_password";
    /**
     * Auto-release flags are stored as the text 1 or 0 rather than as a boolean.
     */
    public static final String DEVICE_AUTO_RELEASE_TRUE = "1";
    public static final String DEVICE_AUTO_RELEASE_FALSE = "0";
}
