/*
 * Holds the string keys used to look up server parameters, grouped by feature: ports, paper size,
 * promotions, credit and currency display, locale, advanced-scan folder and network share, LDAP
 * auto-import and Azure credentials. It also has two boolean-text constants and a shared defaults
 * map, all static and reached without an instance.
 */
package se.zalrodex.memory.gespagemobile;

import java.util.HashMap;
import java.util.Map;

public class GpParamValues {
	
	/**
	 * Boolean.toString gives the lowercase text "true" and "false", so these match parameter
	 * values stored as text.
	 */
	public static final String TRUE = Boolean.valueOf(true).toString();
	public static final String FALSE = Boolean.valueOf(false).toString();
	
	public final static String SERVER_UI_GEPS_SSO_AND_NON_SSO = "ui.geps.sso_and_non_sso";
	
	public final static String SERVER_HTTPS_PORT = "server_https_port";
	public final static String SERVER_HTTP_PORT = "server_http_port";
	
	public final static String DEFAULT_PAPERSIZE_FORMAT = "default.papersizes.format";
	public final static String USER_MAX_CARD = "user_max_card";
	
	public final static String PROMO_ENABLED = "promo.enabled";
	public final static String PROMO_FREE_CREDIT_AMOUNT = "promo.free_credit_amount";
	public final static String PROMO_PERIOD_BEGINNING = "promo.period.beginning";
	public final static String PROMO_PERIOD_END = "promo.period.end";
	public final static String PROMO_COMMENT = "promo.comment";
	public final static String PROMO_USER_GROUP_TITLE = "promo.user_group_title";
	
	/**
	 * The key text is the bare "decimals", which is a different entry from
	 * SERVER_CURRENCY_DECIMALS ("currency.decimals"), so keep the two apart when reading either.
	 */
	public final static String SERVER_CREDIT_SCALE = "decimals";
	public final static String SERVER_CREDIT_COLOR_ENABLED = "user.credit_color.enabled";
	
	public final static String SERVER_CURRENCY = "server_currency";
	public final static String SERVER_CURRENCY_DECIMALS = "currency.decimals";
	public final static String SERVER_GLOBAL_LOCALE = "locale";
	
	/**
	 * Unlike its neighbours, this text has no dot-separated prefix, so it reads as a parameter
	 * value rather than a key.
	 */
	public final static String ADVSCAN_PATH_DEFAULT_VALUE = "use_gespage_inner_advscan_folder";
	public final static String ADVSCAN_PATH = "advscan.path";
	public final static String USE_ADVSCAN_PATH = "use.advscan.path";
	public final static String ADVSCAN_USE_DFS = "advscan.useDFS";
	public final static String ADVSCAN_NETWORK_PATH = "advscan.network_path";
	public final static String ADVSCAN_NETWORK_USER = "advscan.network_user";
	public final static String ADVSCAN_NETWORK_PWD = "advscan.network_pwd";
	public final static String ADVSCAN_NETWORK_WAIT = "advscan.network_wait";
	public final static String ADVSCAN_NETWORK_NB_RETRIES = "advscan.network_nb_retries";
	
	public final static String SERVER_LDAP_AD_AUTO = "ldap_autoimportAD";
	
	public final static String SERVER_AZURE_TENANT_ID = "azure_tenantid";
	public final static String SERVER_AZURE_CLIENT_ID = "azure_clientid";
	public final static String SERVER_AZURE_SECRET = "azure_secret";
	
	/**
	 * Declared with the raw Map type, so get returns Object and callers must cast; the map starts
	 * empty and nothing here fills it.
	 */
	public static final Map default_values = new HashMap<String, String>();
	
}
