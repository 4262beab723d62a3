package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.memory.eterminal.TerminalPriceList;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;

public final class PgSQL {

    // Class protected variables
    // --- user class
    private String account_oid;
    private String account_email;
    private String account_department_oid;
    private String account_departmentName;
    private int account_Project_Handling;
    private boolean ldapUser;
    private String account_locale_password;
    private String webpayTransactionID;
    private String userHomeDirectory;
    private String alias_login;
    private String sap_login;
    private String lang_id;
    private String Show_Name;
    private float card_backup;
    private boolean locked;
    private boolean external_balance;
    private float max_transaction_value;
    private boolean user_dontCharge;
    private float fCount_Printouts = 0;
    // ---
    private String sOperator_oid;
    private int iOperator_Access;
    private boolean bCan_Manage;

    private String account_ldapdn = "";
    private String account_defaultPrinter = "";

    private boolean userOK = false;

    private Connection conn_local;
    private Connection conn_users;
    private Connection conn_accounting;
    private Connection conn_external;
    private ResultSet rs_local;
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;

    private Statement stm_users;
    private Statement stm_accounting;
    private Statement stm_external;
    private Statement stm_local;

    private String gespageDbLocation = "localhost";

    // Server
    private String sUser_Database_Location = "localhost";
    private String sAccounting_Database_Location = "localhost";
    private String sExternal_Database_Location = "localhost";

    private String CardID2 = "";

    public String getAccount_email() {
        return tool.checkDataForNull(account_email, "", true);
    }

    /**
     * A null address is stored as "" and anything else is trimmed, so later reads never see
     * surrounding spaces.
     */
    public void setAccount_email(String account_email) {
        try {
            this.account_email = account_email.trim();
        } catch (NullPointerException nu) {
            this.account_email = "";
        }
    }

    public String getAccount_locale_password() {
        return account_locale_password;
    }

    public void setAccount_locale_password(String account_locale_password) {
        this.account_locale_password = account_locale_password;
    }

    public float getFCount_Printouts() {
        return fCount_Printouts;
    }

    // Adds to the current count instead of replacing it
    public void setFCount_Printouts(float fCount_Printouts) {
        this.fCount_Printouts += fCount_Printouts;
    }

    public boolean isLdapUser() {
        return ldapUser;
    }

    public void setLdapUser(boolean ldapUser) {
        this.ldapUser = ldapUser;
    }

    public String getSUser_Database_Location() {
        return sUser_Database_Location;
    }

    public void setSUser_Database_Location(String sUser_Database_Location) {
        this.sUser_Database_Location = sUser_Database_Location;
    }

    public String getSAccounting_Database_Location() {
        return sAccounting_Database_Location;
    }

    public void setSAccounting_Database_Location(String sAccounting_Database_Location) {
        this.sAccounting_Database_Location = sAccounting_Database_Location;
    }

    public String getSExternal_Database_Location() {
        return sExternal_Database_Location;
    }

    public void setSExternal_Database_Location(String sExternal_Database_Location) {
        this.sExternal_Database_Location = sExternal_Database_Location;
    }

    public String getAccount_department_oid() {
        return account_department_oid;
    }

    /**
     * Null and empty ids are both stored as "0", so this field is never null or empty after a
     * call.
     */
    public void setAccount_department_oid(String account_department_oid) {
        if (account_department_oid == null) {
            account_department_oid = "0";
        } else if (account_department_oid.isEmpty()) {
            account_department_oid = "0";
        }
        this.account_department_oid = account_department_oid;
    }

    public int getAccount_Project_Handling() {
        return account_Project_Handling;
    }

    public void setAccount_Project_Handling(int account_Project_Handling) {
        this.account_Project_Handling = account_Project_Handling;
    }

    public String getAlias_login() {
        return alias_login;
    }

    public void setAlias_login(String alias_login) {
        this.alias_login = alias_login;
    }

    public String getSap_login() {
        return sap_login;
    }

    public void setSap_login(String sap_login) {
        this.sap_login = sap_login;
    }

    public String getLang_id() {
        return lang_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isExternal_balance() {
        return external_balance;
    }

    public void setExternal_balance(boolean external_balance) {
        this.external_balance = external_balance;
    }

    public float getMax_transaction_value() {
        return max_transaction_value;
    }

    public void setMax_transaction_value(float max_transaction_value) {
        this.max_transaction_value = max_transaction_value;
    }

    public String getShow_Name() {
        return Show_Name;
    }

    public void setShow_Name(String Show_Name) {
        this.Show_Name = Show_Name;
    }

    public float getCard_backup() {
        return card_backup;
    }

    public void setCard_backup(float card_backup) {
        this.card_backup = card_backup;
    }

    /**
     * The checked value is written back to the field before the test, so the field is normalised
     * as a side effect of reading it.
     */
    public String getAccount_departmentName() {
        account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
        // matches() must match the whole string, so only a name of exactly "BAD" is hidden and
        // returned as "".
        if (account_departmentName.matches("BAD")) {
            return "";
        } else {
            return account_departmentName;
        }
    }

    public void setAccount_departmentName(String account_departmentName) {
        this.account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
    }

    public String getSOperator_oid() {
        return sOperator_oid;
    }

    public void setSOperator_oid(String sOperator_oid) {
        this.sOperator_oid = sOperator_oid;
    }

    public int getIOperator_Access() {
        return iOperator_Access;
    }

    public void setIOperator_Access(int iOperator_Access) {
        this.iOperator_Access = iOperator_Access;
    }

    public boolean isBCan_Manage() {
        return bCan_Manage;
    }

    public void setBCan_Manage(boolean bCan_Manage) {
        this.bCan_Manage = bCan_Manage;
    }

    public boolean isDebugSQLERROR() {
        return debugSQLERROR;
    }

    public void setDebugSQLERROR(boolean debugSQLERROR) {
        this.debugSQLERROR = debugSQLERROR;
    }

    // Debug messages area
    private boolean debugSQLERROR = false;
    private boolean debugConnections = false;

    public String getAccount_ldapdn() {
        return account_ldapdn;
    }

    public void setAccount_ldapdn(String account_ldapdn) {
        this.account_ldapdn = account_ldapdn;
    }

    public String getAccount_defaultPrinter() {
        return account_defaultPrinter;
    }

    public void setAccount_defaultPrinter(String account_defaultPrinter) {
        this.account_defaultPrinter = account_defaultPrinter;
    }

    public String getUserHomeDirectory() {
        return userHomeDirectory;
    }

    public void setUserHomeDirectory(String userHomeDirectory) {
        this.userHomeDirectory = userHomeDirectory;
    }

    public boolean isUserOK() {
        return userOK;
    }

    public void setUserOK(boolean userOK) {
        this.userOK = userOK;
    }

    private boolean usingJDBC = false;

    public boolean isUsingJDBC() {
        return usingJDBC;
    }

    public void setUsingJDBC(boolean usingJDBC) {
        this.usingJDBC = usingJDBC;
    }

    public boolean isDebugConnections() {
        return debugConnections;
    }

    public void setDebugConnections(boolean debugConnections) {
        this.debugConnections = debugConnections;
    }

    /**
     * Builds the price list for one device, or for one price profile when a profile is given.
     * Returns null, not a partial list, if the query or the id parsing fails.
     */
    public TerminalPriceList getPriceListMFP(String sPrinterOID, String priceProfile) {
        TerminalPriceList plist = new TerminalPriceList();
        try {
            String sSQL;
            String column = "doc_dev_oid";
            String oid = sPrinterOID;
            // A non-empty profile replaces the device id as the filter. A null or empty profile
            // falls back to filtering by doc_dev_oid.
            if (priceProfile != null) {
                if (!priceProfile.isEmpty()) {
                    // we have a profile - we skip the check for the printer_oid
                    column = "price_profiles_oid";
                    oid = priceProfile;
                }
            }
            // column is always one of two fixed names, never caller text. The id itself goes
            // through the placeholder. Ordering by the prices key makes the order in which rows
            // reach plist repeatable.
            sSQL = "SELECT * FROM prices WHERE " + column + "=? ORDER BY " + DB.SQLDRIVER.getOID_Prices();
            // conn_local is used right after this call, so this call has to come first.
            Get_SQL_Data(true, false, false, false);
            PreparedStatement ps = conn_local.prepareStatement(sSQL);
            setStm_local(ps);
            // A null id binds SQL NULL, and "= NULL" matches no row, so the list comes back with
            // no prices set.
            if (oid == null) {
                ps.setNull(1, java.sql.Types.BIGINT);
            } else {
                // The id is trimmed before parsing, so " 42 " binds as 42. Non-numeric text throws
                // NumberFormatException, which makes the method return null.
                ps.setLong(1, Long.parseLong(oid.trim()));
            }
            setRs_local(ps.executeQuery());

            float price, duplexDiscount;
            while (getRs_local().next()) {
                // Null columns fall back to the default format, the colour-and-black-and-white ink
                // and the CP function. This way a sparse row still lands in the list.
                String sFormat = tool.checkDataForNull(getRs_local().getString("format"), DocumentType.DEFAULT.name(), true);
                String sInk = tool.checkDataForNull(getRs_local().getString("ink"), DB.SQLDRIVER.getDocDeviceInk_ColorAndBW(), true);
                String sFunction = tool.checkDataForNull(getRs_local().getString("doc_type"), PrinterFunctionType.CP.name(), true);
                price = getRs_local().getFloat("price_per_page");
                duplexDiscount = getRs_local().getFloat("duplex_discount");
                // A row with the default format sets the default price. If its function is C or
                // CP, it also gets a per-format entry below.
                if (sFormat.equalsIgnoreCase(DocumentType.DEFAULT.name())) {
                    plist.setDefaultPrice(price, duplexDiscount);
                }
                // Only C and CP rows go into the per-format table. Rows with any other function
                // only affect the default price, and only if their format is the default.
                if (sFunction.equalsIgnoreCase(PrinterFunctionType.C.name()) || sFunction.equalsIgnoreCase(PrinterFunctionType.CP.name())) {
                    plist.setPrice(DocumentType.formatValue(sFormat), InkType.forValue(sInk), PrinterFunctionType.printerFunctionValue(sFunction), price, duplexDiscount);
                }
            }
        } catch (SQLException ex) {
            // Any SQL failure discards whatever was already read. Callers must handle a null list.
            plist = null;
        } catch (NumberFormatException ex) {
            plist = null;
        }

        return plist;
    }

    public boolean isUser_dontCharge() {
        return user_dontCharge;
    }

    public void setUser_dontCharge(boolean user_dontCharge) {
        this.user_dontCharge = user_dontCharge;
    }

    public boolean isGlobalQueue() {
        return globalQueue;
    }

    public void setGlobalQueue(boolean globalQueue) {
        this.globalQueue = globalQueue;
    }

    public String getMyIP() {
        return myIP;
    }

    public void setMyIP(String myIP) {
        this.myIP = myIP;
    }

    public String getCardID2() {
        return CardID2;
    }

    public void setCardID2(String CardID2) {
        this.CardID2 = CardID2;
    }

    public Statement getStm_local() {
        return stm_local;
    }

    public void setStm_local(Statement stm_local) {
        this.stm_local = stm_local;
    }

    public Statement getStm_users() {
        return stm_users;
    }

    public void setStm_users(Statement stm_users) {
        this.stm_users = stm_users;
    }

    public Statement getStm_accounting() {
        return stm_accounting;
    }

    public void setStm_accounting(Statement stm_accounting) {
        this.stm_accounting = stm_accounting;
    }

    public Statement getStm_external() {
        return stm_external;
    }

    public void setStm_external(Statement stm_external) {
        this.stm_external = stm_external;
    }

    public Connection getConn_local() {
        return conn_local;
    }

    public void setConn_local(Connection conn_local) {
        this.conn_local = conn_local;
    }

    public Connection getConn_users() {
        return conn_users;
    }

    public void setConn_users(Connection conn_users) {
        this.conn_users = conn_users;
    }

    public Connection getConn_accounting() {
        return conn_accounting;
    }

    public void setConn_accounting(Connection conn_accounting) {
        this.conn_accounting = conn_accounting;
    }

    public Connection getConn_external() {
        return conn_external;
    }

    public void setConn_external(Connection conn_external) {
        this.conn_external = conn_external;
    }

    public void setRs_local(ResultSet rs_local) {
        this.rs_local = rs_local;
    }

    public void setRs_users(ResultSet rs_users) {
        this.rs_users = rs_users;
    }

    public void setRs_accounting(ResultSet rs_accounting) {
        this.rs_accounting = rs_accounting;
    }

    public void setRs_external(ResultSet rs_external) {
        this.rs_external = rs_external;
    }

    public String getMainUI() {
        return mainUI;
    }

    public void setMainUI(String mainUI) {
        this.mainUI = mainUI;
    }

    public String getLocalGespageIP() {
        return Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalIP(), "127.0.0.1");
    }

    public String getLocalGespagePort() {
        String port = "";
        // "7180" is the default passed in. The port is returned as text, not as a number.
        port = Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalPort(), "7180");
        return port;
    }

    public String getCardPinCode() {
        return cardPinCode;
    }

    public void setCardPinCode(String cardPinCode) {
        this.cardPinCode = cardPinCode;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    private final Tools tool = new Tools();

    private boolean globalQueue = false;
    private String myIP = "";

    private String mainUI = "";

    private String cardPinCode = "";
    private String providerId;

    public String getWebpayTransactionID() {
        return webpayTransactionID;
    }

    public void setWebpayTransactionID(String webpayTransactionID) {
        this.webpayTransactionID = webpayTransactionID;
    }

    public String getGespageDbLocation() {
        return gespageDbLocation;
    }

    /**
     * Shows the logout button unless single sign-on is on and the show_logout_in_sso parameter is
     * not "yes".
     */
    public boolean showLogoutButton(boolean ignoreSSO) {
        if (ignoreSSO) {
            return true;
        }
        // A missing singelsignon_active parameter counts as "no", so SSO is treated as off and the
        // button is shown.
        if ("no".equalsIgnoreCase(Get_GespageExternal_Par("singelsignon_active", "no"))) {
            return true;
        }
        return "yes".equalsIgnoreCase(Get_GespageExternal_Par("show_logout_in_sso", "no"));
    }

    /**
     * Returns true when at most one of the user's groups has a gp_ogone row. For example, a user
     * in three groups, two of them with gp_ogone rows, counts 2 and gets false. A user with no
     * such group counts 0 and gets true.
     */
    public boolean OgoneCanRechargeCompte() throws SQLException {

        PreparedStatement psGroups = conn_external.prepareStatement("Select group_oid from rel_groups_users where user_oid=?");
        setStm_external(psGroups);
        List<String> list_group_user = new ArrayList<String>();
        psGroups.setString(1, account_oid);
        rs_external = psGroups.executeQuery();
        int number_ogone_group = 0;
        while (rs_external.next()) {
            // Empty group ids are skipped, so they never reach the gp_ogone lookup.
            if (!rs_external.getString("group_oid").isEmpty()) {
                list_group_user.add(rs_external.getString("group_oid"));
            }
        }
        PreparedStatement psOgone = conn_external.prepareStatement("Select * from gp_ogone where user_group_oid=?");
        setStm_external(psOgone);
        // One prepared statement is reused for every group. Each executeQuery replaces
        // rs_external, so only the current group's result is live.
        for (int i = 0; i < list_group_user.size(); i++) {
            psOgone.setString(1, list_group_user.get(i));
            rs_external = psOgone.executeQuery();
            if (rs_external.next()) {
                number_ogone_group++;
            }
        }
        // Counts only whether a group has any row in gp_ogone, not how many rows it has.
        if (number_ogone_group <= 1) {
            return true;
        }
        return false;

    }

    /**
     * Reads one value from common_parameter. If the query fails or no row matches, sDefault is
     * returned.
     */
    public String Get_Gespage_Par_Google_Authon(String sGespage_Data, String sDefault) {
        Get_SQL_Data(true, false, false, false);
        String sLocation = sDefault;
        try {
            PreparedStatement ps = conn_local.prepareStatement("Select * from common_parameter where param_id=?");
            setStm_local(ps);
            ps.setString(1, sGespage_Data);
            rs_local = ps.executeQuery();
            // With no matching row, next() returns false and the getString call below throws. The
            // catch then leaves sLocation at sDefault.
            rs_local.next();
            sLocation = rs_local.getString("value");
        } catch (Exception e) {
        } finally {
            // The statement is closed on every path, including when no row was found.
            try {
                if (getStm_local() != null) {
                    getStm_local().close();
                }
            } catch (Exception e) {
            }
        }
        // The value is trimmed whether it came from the table or from sDefault.
        return sLocation.trim();

    }
}
