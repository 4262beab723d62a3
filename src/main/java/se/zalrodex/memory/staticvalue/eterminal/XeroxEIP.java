/*
 * Constants for talking to one kind of multifunction device: web-service address templates,
 * session-name prefixes, and dialog field and button names. It also holds numeric codes for
 * session modes, inputs and buttons, and registration templates for the device menu button. The
 * class cannot be instantiated, so every member is reached statically, and all fields are
 * compile-time constants.
 */
package se.zalrodex.memory.staticvalue.eterminal;

public class XeroxEIP {
	/**
	 * Private, so the class serves only as a holder of constants and cannot be created.
	 */
	private XeroxEIP() {
	}

	/**
	 * Templates for String.format. Those with one %s take only the host, and those with two also
	 * take an id placed in the query string.
	 */
	public static final String URL_DEVICE_CALL = "https://%s/webservices/office/smart_auth/1";
	public static final String URL_JOB_LIMIT_CALL = "https://%s/gespage/JobLimitsDeviceService?id=%s";
	public static final String URL_JOB_LIMIT_DEVICE_WS_CALL = "https://%s/webservices/JobLimits/1";
	public static final String URL_JOB_MANAGEMENT_WS_CALL = "https://%s/webservices/JobManagement/1";
	/**
	 * Session prefixes, each ending in an underscore. No prefix is the start of another, so
	 * startsWith can match a name to exactly one kind.
	 */
	public static final String SESSION_NEW_CARD = "nc_";
	public static final String SESSION_KEYBOARD_LOGIN = "key_";
	public static final String SESSION_KNOW_USER = "oid_";
	public static final String SESSION_BAD_USER_BALANCE = "badb_";
	public static final String SESSION_USERID_LOGIN = "usr_";
	public static final String SESSION_NOT_ALLOWED = "not_";
	public static final String DIALOG_INPUT_USERNAME_TO_CARD = "newcard";
	public static final String DIALOG_INPUT_USERNAME = "username";
	public static final String DIALOG_BUTTON_YES = "yes";
	public static final String DIALOG_BUTTON_NO = "no";
	public static final String DIALOG_BUTTON_EXIT = "exit";
	public static final String DIALOG_INPUT_PINCODE = "pincode";
	/**
	 * 0 means not set for modes, inputs and buttons alike. The groups overlap beyond that too:
	 * INPUT_USERNAME and MODE_CLOSE_SESSION are both 4.
	 */
	public static final int MODE_NOT_SET = 0;
	public static final int INPUT_NOT_SET = 0;
	public static final int BUTTON_NOT_SET = 0;
	public static final int MODE_NEW_CARD = 1;
	public static final int MODE_KEYBOARD_LOGIN = 2;
	public static final int MODE_KNOW_USER = 3;
	public static final int MODE_CLOSE_SESSION = 4;
	public static final int MODE_BAD_BALANCE_SESSION = 5;
	public static final int MODE_NOT_ALLOWED_SESSION = 6;
	public static final int INPUT_USERNAME = 4;
	public static final int INPUT_USERNAME_TO_CARD = 5;
	public static final int BUTTON_YES = 1;
	public static final int BUTTON_NO = 2;
	public static final String DEVICE_REG_DESCRIPTION_URL = "http://%s/gespage/XeroxDispTextXML?id=%s";

	public static final String DEVICE_REG_IMAGE_URL = "http://%s/gespage/image/terminal/printer_sec.png";
	public static final String DEVICE_REG_IMAGE_URL_V2 = "http://%s/gespage/image/terminal/printer_secv2_64.png";

	/**
	 * The same templates as the plain ones above, differing only in the https scheme.
	 */
	public static final String DEVICE_REG_DESCRIPTION_URL_SSL = "https://%s/gespage/XeroxDispTextXML?id=%s";
	public static final String DEVICE_REG_IMAGE_URL_SSL = "https://%s/gespage/image/terminal/printer_sec.png";
	public static final String DEVICE_REG_IMAGE_URL_V2_SSL = "https://%s/gespage/image/terminal/printer_secv2_64.png";

	public static final String DEVICE_REG_VENDOR = "Sample Vendor Ltd";
	public static final String DEVICE_REG_FIRST_GEN_BROWSER = "firstGenEIPBrowser";
	public static final String DEVICE_REG_SECOND_GEN_BROWSER = "secondGenEIPBrowser";

	/**
	 * Mobile registration templates. The description address adds mobile=yes before the id, and
	 * the SSL pair again changes only the scheme.
	 */
	public static final String DEVICE_MOBILE_REG_DESCRIPTION_URL = "http://%s/gespage/XeroxDispTextXML?mobile=yes&id=%s";
	public static final String DEVICE_MOBILE_REG_IMAGE_URL = "http://%s/gespage/image/mobiprint_small.png";
	public static final String DEVICE_MOBILE_REG_DESCRIPTION_URL_SSL = "https://%s/gespage/XeroxDispTextXML?mobile=yes&id=%s";
	public static final String DEVICE_MOBILE_REG_IMAGE_URL_SSL = "https://%s/gespage/image/mobiprint_small.png";
	
	/**
	 * Registration button kinds, numbered 0 to 2.
	 */
	public static final int REGISTRATION_UI_BUTTON_V1 = 0;
	public static final int REGISTRATION_UI_BUTTON_V2 = 1;
	public static final int REGISTRATION_UI_BUTTON_MOBILE = 2;
}
