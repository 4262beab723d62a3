/*
 * Reads and writes the secure-access settings of one Xerox device over SNMP through SnmpLib,
 * reading with the "public" community and writing with "private". checkSupportForSecureAccess
 * decides which access OID the device answers on and stores it in convAccessMibToUse.
 * getSecureAccessSettings caches the device's current server address, path and access state in
 * fields. doEnableSecureAccess runs both steps in that order and then writes only the values that
 * differ; the other methods write fixed values to push settings, disable access, set messages or
 * request a restart.
 */
package se.zalrodex.helper.eterminal;

import se.zalrodex.helper.error.TerminalException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.helper.snmp.SnmpLib;

public class TerminalXerox {
    private final Log log = new Log(getClass().getName());
    private SnmpLib snmp;

    private String deviceIP = "";
    /**
     * ipAndPort, path and secure are filled by getSecureAccessSettings and compared with the
     * wanted values so that matching settings are not rewritten.
     */
    private String ipAndPort = "";
    private String path = "";
    private String secure = "";

    public static final String CONV_PATH = "gespage/SmartAuthServerService";
    public static final String CONV_ACCESS_LOCAL = "local";
    public static final String CONV_ACCESS_SECURE = "secure";

    public static final String SNMP_MIB_CONV_ACCESS = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.101.136.1";
    public static final String SNMP_MIB_CONV_ACCESS_WCP_2XX = ".1.3.6.1.4.1.253.8.74.6.2.1.7.6.157.120.300";
    public static final String SNMP_MIB_CONV_IP_PORT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.114.300";
    public static final String SNMP_MIB_CONV_PATH = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.118.300";
    public static final String SNMP_MIB_CONV_TITLE_TEXT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.128.2";
    public static final String SNMP_MIB_CONV_BODY_TEXT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.128.1";

    /**
     * Read by the enable, disable and read methods. It holds the standard OID until
     * checkSupportForSecureAccess switches it.
     */
    private String convAccessMibToUse = SNMP_MIB_CONV_ACCESS;

    /**
     * Only stores the address and sets up logging; no SNMP request is sent until a method is
     * called.
     */
    public TerminalXerox(boolean debug, String deviceIP) {
        log.setLogToConcole(debug);
        snmp = new SnmpLib("", debug, "Xerox Secure Access");
        this.deviceIP = deviceIP;
        log.setLogStandardData("Get SNMP from [" + deviceIP + "]");
    }

    /**
     * <p>doLegacyPushSecureAccessSettings.</p>
     */
    public void doLegacyPushSecureAccessSettings(String gespageIP, String sslPort, String titleMessage, String textMessage) {
        // Unlike doEnableSecureAccess, this skips the support check, writes the address and path
        // unconditionally, sets the messages and then requests a restart.
        getSecureAccessSettings();

        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_IP_PORT, gespageIP + "." + sslPort);
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_PATH, CONV_PATH);

        setSecureAccessMessages(titleMessage, textMessage);

        restartDevice();

        log.setLogStandardData("{doLegacyPushSecureAccessSettings} secure access is now pushed, device will restart");
    }

    /**
     * <p>doEnableSecureAccess.</p>
     */
    public void doEnableSecureAccess(String gespageIP, String sslPort) throws TerminalException {
        // The support check must come first: it sets convAccessMibToUse, which
        // getSecureAccessSettings and the switch below both read.
        if (checkSupportForSecureAccess()) {
            getSecureAccessSettings();

            // Standard devices take the string "secure", while WCP 2xx devices take the integer 1
            // and report "1" when already secure.
            switch (convAccessMibToUse) {
                case SNMP_MIB_CONV_ACCESS:
                    if (!secure.equals(CONV_ACCESS_SECURE)) {
                        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_ACCESS, CONV_ACCESS_SECURE);
                    }
                    break;
                case SNMP_MIB_CONV_ACCESS_WCP_2XX:
                    if (!secure.equals("1")) {
                        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_ACCESS_WCP_2XX, 1);
                    }
                    break;
            }
            // The comparison ignores case and uses the same dotted form that is written.
            if (!ipAndPort.equalsIgnoreCase(gespageIP + "." + sslPort)) {
                snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_IP_PORT, gespageIP + "." + sslPort);
            }

            if (!path.equals(CONV_PATH)) {
                snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_PATH, CONV_PATH);
            }
            log.setLogStandardData("{doEnableSecureAccess} secure access is now enabled");
        } else {
            throw new TerminalException("Device " + deviceIP + " do not support secure access.");
        }
    }

    /**
     * <p>setSecureAccessMessages.</p>
     *
     * @param titleMessage a {@link java.lang.String} object
     * @param textMessage  a {@link java.lang.String} object
     */
    public void setSecureAccessMessages(String titleMessage, String textMessage) {
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_BODY_TEXT, textMessage);
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_TITLE_TEXT, titleMessage);

        log.setLogStandardData("{setSecureAccessMessages} Message is now set. [Title: " + titleMessage + "]\n[BODY: " + textMessage + "]");
    }

    /**
     * <p>getSecureAccessSettings.</p>
     */
    public void getSecureAccessSettings() {
        ipAndPort = snmp.snmpGet(deviceIP, "public", SNMP_MIB_CONV_IP_PORT);
        path = snmp.snmpGet(deviceIP, "public", SNMP_MIB_CONV_PATH);
        secure = snmp.snmpGet(deviceIP, "public", convAccessMibToUse);
        log.setLogDebugData("{getSecureAccessSettings} ip/port=" + ipAndPort + ", Path=" + path + ", secure state=" + secure);
    }

    /**
     * <p>disableSecureAccess.</p>
     */
    public void disableSecureAccess() {
        // Clears address, path and messages, then sets access to "local", or to the integer 2 on
        // WCP 2xx. This relies on convAccessMibToUse from an earlier support check and uses the
        // standard OID if none ran.
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_IP_PORT, "0.0.0.0.0");
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_PATH, "");

        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_BODY_TEXT, "");
        snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_TITLE_TEXT, "");

        switch (convAccessMibToUse) {
            case SNMP_MIB_CONV_ACCESS:
                snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_ACCESS, CONV_ACCESS_LOCAL);
                break;
            case SNMP_MIB_CONV_ACCESS_WCP_2XX:
                snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_ACCESS_WCP_2XX, 2);
                break;
        }

        log.setLogStandardData("{disableSecureAccess} secure access is now disabled");
    }

    /**
     * <p>restartDevice.</p>
     */
    public void restartDevice() {
        snmp.snmpSet(deviceIP, "private", ".1.3.6.1.2.1.43.5.1.1.3.1", 4);
        log.setLogStandardData("{restartDevice} Device " + deviceIP + " is now going to be rebooted");
    }

    /**
     * <p>checkSupportForSecureAccess.</p>
     *
     * @return a boolean
     */
    public boolean checkSupportForSecureAccess() {
        boolean checkOK = true;
        // Resets to the standard OID first so that an earlier WCP 2xx result does not carry over.
        // A null, empty or "-1" reply counts as absent, and the WCP 2xx OID is then tried and kept
        // even when it also fails, which returns false.
        convAccessMibToUse = SNMP_MIB_CONV_ACCESS;
        String test = snmp.snmpGet(deviceIP, "public", SNMP_MIB_CONV_ACCESS);
        if (test == null || test.isEmpty() || test.equals("-1")) {
            log.setLogStandardErrorData("{checkSupportForSecureAccess} cant find secure access settings test with WCP 2xx");
            test = snmp.snmpGet(deviceIP, "public", SNMP_MIB_CONV_ACCESS_WCP_2XX);
            convAccessMibToUse = SNMP_MIB_CONV_ACCESS_WCP_2XX;
            if (test == null || test.isEmpty() || test.equals("-1")) {
                log.setLogStandardErrorData("{checkSupportForSecureAccess} no secure access found on WCP 2xx, device do not support secure access");
                checkOK = false;
            }
        }
        return checkOK;
    }
}
