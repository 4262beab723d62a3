/*
 * Holds four JDBC connections (local, users, accounting and external) and runs on them the SQL for
 * terminals, printers, user accounts, credit and payments. A getStart_* method or
 * getStartJDBC_PoolConnection has to open a connection before its queries run, and close_db or the
 * setStop* methods close it and null it again. Query helpers such as Run_Local_SQL leave their
 * rows in shared fields like rs_local, and runPreparedSQL and prepareLocal always use the local
 * connection, so a result has to be read before the next query replaces it. Get_User loads one
 * account into fields that later calls depend on: getProjects, initAccessSettings and the logging
 * methods read account_oid, sAccount, the department and the credit from it.
 */
package se.zalrodex.legacy.geps.sql;

import static se.zalrodex.driver.sql.DB.SQLDRIVER;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.crypt.CryptUnix;
import se.zalrodex.helper.crypt.Encryptions;
import se.zalrodex.helper.crypt.GepsEncryptDecrypt;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.TransactionSessionData;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.external_account;
import se.zalrodex.legacy.memory.sql.manufactureDrvConfigList;
import se.zalrodex.legacy.memory.sql.manufactureDrvPackageList;
import se.zalrodex.legacy.memory.sql.manufactureList;
import se.zalrodex.legacy.memory.sql.projects;
import se.zalrodex.legacy.memory.sql.transaction_history;
import se.zalrodex.legacy.memory.sql.user_doc;
import se.zalrodex.memory.eterminal.TerminalPriceList;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;
import se.zalrodex.memory.staticvalue.eterminal.Terminal_Standard;
import se.zalrodex.memory.webshop.InternalCommonParam;
import se.zalrodex.memory.webshop.ShoppingData;
import se.zalrodex.operatingsystem.standard.Platform;

/**
 * PostgreSQL data-access class covering database sessions, statement
 * accessors, printer-configuration management and user account data.
 * Query results and account data live in instance fields such as rs_local, which each query
 * overwrites.
 */
public final class PgSQL {

    /**
     * Helper objects used across the class: plat supplies the platform's my-document directory,
     * file checks and deletes files on disk, env reads the JVM arguments in the constructor, and
     * enc builds the session key that decrypts external account passwords.
     */
    private final Platform plat = new Platform();
    private final FilesHelper file = new FilesHelper();
    private final OpEnvironment env = new OpEnvironment(false);
    private final Encryptions enc = new Encryptions();

    /**
     * One connection per database. Each is opened by its getStart_* method, by Get_SQL_Data or by
     * getStartJDBC_PoolConnection, and is closed and set to null by the matching setStop* method,
     * which lets the next getStart_* call open it again.
     */
    private Connection conn_local;
    private Connection conn_users;
    private Connection conn_accounting;
    private Connection conn_external;

    /**
     * PgSQL ResultSet for general data.
     */
    private ResultSet rs_local;
    /**
     * The latest result set read from each connection. Run_Users_SQL, Run_External_SQL,
     * Run_Accounting_SQL and many lookups overwrite these fields, so a caller has to finish
     * reading rows before it starts another query that writes the same field.
     */
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;
    /**
     * Only set from outside through setRs_extra and returned by getRs_extra. Nothing in this class
     * queries into it.
     */
    private ResultSet rs_extra;

    /**
     * Statements stored so that a finally block in Get_*_Par, Get_User_Balance or
     * getUpdatePrinterDriver, or the setStop* methods, can close them. Statements created inside
     * Run_Local_SQL and the other Run_* helpers are not kept here.
     */
    private Statement stm_local;
    private Statement stm_users;
    private Statement stm_accounting;
    private Statement stm_external;

    /**
     * These defaults apply only until the constructor runs. The constructor replaces them with JVM
     * arguments or with its own fallbacks.
     */
    private String gespageDbLocation = "localhost";
    private String gespageDBDriver = "org.postgresql.Driver";
    private String sUser_Database_Location = "localhost";
    private String sAccounting_Database_Location = "localhost";
    private String sExternal_Database_Location = "localhost";
    private String gespageDB_URL_Prefix = "jdbc:postgresql://";
    /**
     * If this is not blank, Get_SQL_Data uses it unchanged as the URL for all four connections and
     * ignores prefix, host and database names.
     */
    private String gespageDBWholeURL;

    /**
     * Set to true when the local connection or the JNDI pool opens successfully, and to false when
     * a pool lookup fails. setOperatorBalance does nothing unless it is true.
     */
    public boolean isGespage_Database_OK = false;

    /**
     * Balance values filled by Get_User_Balance. When the user's department is limited, they are
     * replaced by the department's credit and credit_color. Log_Data writes them as final_credit
     * and final_credit_color.
     */
    private float sAccount_Credit;
    private float sAccount_Credit_color;
    /**
     * Get_User_Balance resets this and the neighbouring fields to BAD before each lookup, so BAD
     * still being present afterwards means that no user row was read.
     */
    private String sAccount = "BAD";
    /**
     * used to store the user full name
     */
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
    /**
     * Get_User_Balance loads this from card_id_2. isTransactionValid overwrites it with a
     * transaction's extern_transac_ref, and add_cardnumber_to_user then writes that value into the
     * users table.
     */
    private String CardID2 = "";
    private String sComment = "BAD";
    private boolean limited;
    private String LDAP_Server;
    private String release_mode;
    private String account_oid;
    private String account_oid_group;
    private String account_email;
    private String account_department_oid;
    private String account_departmentName;

    /**
     * Taken from the users column create_billing by Get_User_Balance.
     */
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

    /**
     * Rights for the current device, written row by row in setUserAccessRight and turned into the
     * RBAC_* strings by generateRBAC.
     */
    private boolean user_CopyBW;
    private boolean user_PrintBW;
    private boolean user_CopyColor;
    private boolean user_PrintColor;
    private boolean user_Scan_toFile;
    private boolean user_Scan_toeFile;
    private boolean user_Scan_toMail;
    private boolean user_iFax;
    private boolean user_Fax;
    private boolean user_MachineAdmin;
    private boolean user_dontCharge;
    //RBAC for CopyPrint|Scan|Fax
    private String RBAC_CopyPrint;
    private String RBAC_Scan;
    private String RBAC_Fax;
    private String RBAC_Color;
    /**
     * Set and read only through its accessor pair; no query in this class touches it.
     */
    private boolean printOutCostOK;

    /**
     * setSessionTransaction sets all four counters to -1 and writes them into the scan, copy, fax
     * and printed columns of a new transactions row.
     */
    private float ScanCounter = (float) 0.00;
    private float CopyCounter = (float) 0.00;
    private float FaxCounter = (float) 0.00;
    private float PrintCounter = (float) 0.00;
    /**
     * Increased, not replaced, by setFCount_Printouts.
     */
    private float fCount_Printouts = (float) 0.00;
    private String sOperator_oid;
    private int iOperator_Access;
    private boolean bCan_Manage;
    /**
     * When true, the Run_* helpers and the profile and driver methods print SQL failures.
     * Otherwise most of those failures pass silently.
     */
    private boolean debugSQLERROR = false;
    private boolean debugConnections = false;
    private String account_ldapdn = "";
    private String account_defaultPrinter = "";

    private boolean userOK = false;
    private String LastExternalSession = "";
    /**
     * True after getStartJDBC_PoolConnection succeeds. While it is true, isDBConnectionOPEN
     * reports every connection as open without checking it, and close_db sets it back to false.
     */
    private boolean usingJDBC = false;
    private final Tools tool = new Tools();
    private boolean globalQueue = false;
    private String myIP = "";
    private String mainUI = "";
    private String cardPinCode = "";

    /**
     * When it is set, Log_Data records it as the source of a credit_history row and marks op_type
     * as Web_cb. When it is null, source is empty and op_type is Undefined.
     */
    private String providerId;
    private FileTypes fileType = new FileTypes();

    public PgSQL() {
        gespageDbLocation = env.getJvmArgument("se.zalrodex.db.location", "127.0.0.1");
        gespageDBDriver = env.getJvmArgument("se.zalrodex.db.driver", "org.postgresql.Driver");
        gespageDB_URL_Prefix = env.getJvmArgument("se.zalrodex.db.url.prefix", "jdbc:postgresql://");
        gespageDBWholeURL = env.getJvmArgument("se.zalrodex.db.whole.url", "");
        // The other databases are on the same machine until a setter or the local start says
        // otherwise, also when they are started before the local one.
        setSAccounting_Database_Location(gespageDbLocation);
        setSUser_Database_Location(gespageDbLocation);
        setSExternal_Database_Location(gespageDbLocation);
    }

    /**
     * This function starts the accounting SQL connection with a time_out for
     * connection auto close.
     *
     * @param time_out_milliseconds
     * @param lSessionID
     * @param SessionName
     */
    public void getStart_Accounting(long time_out_milliseconds, long lSessionID, String SessionName) {
        // A new accounting connection is opened only when none is usable. A second call only logs,
        // and the existing connection and its session stay as they were.
        if (!isDBConnectionOPEN(conn_accounting)) {
            Get_SQL_Data(false, false, true, false);
            if (isDebugConnections()) {
                System.out.println("INIT Accounting: " + SessionName);
            }
            // With a positive timeout the new connection is passed to a
            // ThreadTestOpenDBConnections thread together with the session id. With zero or less,
            // no thread is started and the connection stays until setStopAccounting or close_db.
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Accounting: " + SessionName);
                }
                new ThreadTestOpenDBConnections(conn_accounting, time_out_milliseconds, true, lSessionID, "Accounting").start();
            }
        } else {
            System.err.println("DB ACCOUNTING IS ALLREADY OPEN!: " + SessionName);
        }

    }

    public void setStopAccounting(String SessionName) {
        try {
            // Closes the result set, then the statement, then the connection. Each of the first
            // two has its own catch, so a failure there does not prevent the later steps.
            if (rs_accounting != null) {
                try {
                    rs_accounting.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP ACCOUNTING RESULT: " + ex);
                }
            }
            if (getStm_accounting() != null) {
                try {
                    getStm_accounting().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP ACCOUNTING STATEMENT: " + ex);
                }
            }
            if (conn_accounting != null) {
                conn_accounting.close();
                // isClosed is only checked to log a connection that still reports itself open
                // after close.
                if (!conn_accounting.isClosed()) {
                    System.err.println(SessionName + ": ACCOUNTING DB NOT CLOSED");
                }
            }
            // Nulling the fields makes isDBConnectionOPEN treat the accounting database as closed,
            // so getStart_Accounting opens a new connection next time. If conn_accounting.close()
            // throws, the outer catch logs it and none of these three fields is cleared.
            rs_accounting = null;
            conn_accounting = null;
            setStm_accounting(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP ACCOUNTING CONNECTION: " + e);
        }
    }

    public void setStopUsers(String SessionName) {
        try {
            // Follows the same close order as setStopAccounting, for the users connection. The
            // fields are nulled only if closing the connection did not throw.
            if (rs_users != null) {
                try {
                    rs_users.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP USERS RESULT: " + ex);
                }
            }
            if (getStm_users() != null) {
                try {
                    getStm_users().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP USERS STATEMENT: " + ex);
                }
            }
            if (conn_users != null) {
                conn_users.close();
                if (!conn_users.isClosed()) {
                    System.err.println(SessionName + ": USER DB NOT CLOSED");
                }
            }
            rs_users = null;
            conn_users = null;
            setStm_users(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP USER CONNECTION: " + e);
        }

    }

    public void setStopExternal(String SessionName) {
        try {
            // Follows the same close order as the other setStop methods, for the external
            // connection. Clearing conn_external lets getStart_External open it again.
            if (rs_external != null) {
                try {
                    rs_external.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP EXTERNAL RESULT: " + ex);
                }
            }
            if (getStm_external() != null) {
                try {
                    getStm_external().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP EXTERNAL STATEMENT: " + ex);
                }
            }
            if (conn_external != null) {
                conn_external.close();
                if (!conn_external.isClosed()) {
                    System.err.println(SessionName + ": EXTERNAL DB NOT CLOSED");
                }
            }
            rs_external = null;
            setStm_external(null);
            conn_external = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP EXTERNAL CONNECTION: " + e);
        }

    }

    public void setStopLocal(String SessionName) {
        try {
            // Follows the same close order for the local connection. Statements created inside
            // Run_Local_SQL or runPreparedSQL are closed only when their connection closes here.
            if (rs_local != null) {
                try {
                    rs_local.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT CLOSE LOCAL RESULT: " + ex);
                }
            }
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT CLOSE LOCAL STATEMENT: " + ex);
                }
            }
            if (conn_local != null) {
                conn_local.close();
                if (!conn_local.isClosed()) {
                    System.err.println(SessionName + ": LOCAL DB NOT CLOSED");
                }
            }
            rs_local = null;
            setStm_local(null);
            conn_local = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT CLOSE LOCAL DB: " + e);
        }

    }

    public boolean isDBConnectionOPEN(Connection db) {
        boolean bTrue = false;
        // Once a pool is in use, every connection is reported as open without being looked at, so
        // no getStart_* method reopens one.
        if (isUsingJDBC()) {
            bTrue = true;
        } else {
            try {
                // A null or closed connection gives false. If isClosed itself throws, the error is
                // logged and the connection is also treated as not open.
                if (db != null && !db.isClosed()) {
                    bTrue = true;
                }
            } catch (Exception ex) {
                System.err.println("CANT CLOSE DB CONNECTION: " + ex);
            }
        }
        return bTrue;
    }

    /**
     * This function starts the users SQL connection with a time_out for
     * connection auto close.
     *
     * @param time_out_milliseconds
     * @param lSessionID
     * @param SessionName
     */
    public void getStart_User(long time_out_milliseconds, long lSessionID, String SessionName) {
        // Opens the users connection only if none is usable. The order is the same as
        // getStart_Accounting, except that the debug line is printed before the connection is
        // made.
        if (!isDBConnectionOPEN(conn_users)) {
            if (isDebugConnections()) {
                System.out.println("INIT Users: " + SessionName);
            }
            Get_SQL_Data(false, true, false, false);
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Users: " + SessionName);
                }
                new ThreadTestOpenDBConnections(conn_users, time_out_milliseconds, true, lSessionID, "Users").start();
            }
        } else {
            System.err.println("DB USERS IS ALLREADY OPEN!: " + SessionName);
        }
    }

    public void getStart_Local(long time_out_milliseconds, long lSessionID, String SessionName) {
        if (!isDBConnectionOPEN(conn_local)) {
            // Opening the local connection also resets the users, accounting and external hosts to
            // the local host inside Get_SQL_Data.
            Get_SQL_Data(true, false, false, false);
            if (isDebugConnections()) {
                System.out.println("INIT Local: " + SessionName);
            }
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Local: " + SessionName);
                }
                new ThreadTestOpenDBConnections(conn_local, time_out_milliseconds, true, lSessionID, "Local").start();
            }
        } else {
            System.err.println("DB LOCAL IS ALLREADY OPEN!: " + SessionName);
        }
    }

    public void getStart_External(long time_out_milliseconds, long lSessionID, String SessionName) {
        if (!isDBConnectionOPEN(conn_external)) {
            Get_SQL_Data(false, false, false, true);
            // The opening session's name is kept so that a later duplicate call can log which
            // session holds the connection.
            LastExternalSession = SessionName;
            if (isDebugConnections()) {
                System.out.println("INIT External: " + SessionName);
            }
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread External: " + SessionName);
                }
                new ThreadTestOpenDBConnections(conn_external, time_out_milliseconds, true, lSessionID, "External").start();
            }
        } else {
            System.err.println("DB EXTERNAL IS ALLREADY OPEN!: " + LastExternalSession + ", SESSION TRYING: " + SessionName);
        }
    }

    /**
     * This function SET selected project in SQL so when finishing process
     * project name will be updated
     *
     * @param Project_OID
     * @param Terminal_OID
     */
    public void setProjectToTransaction(String Project_OID, String Terminal_OID) {
        try {
            // Both ids are turned into numeric literals by oidLiteral. A non-numeric id throws
            // NumberFormatException before any SQL runs, and the catch below only logs it.
            String sSQL = "UPDATE transactions SET billing_oid=" + oidLiteral(Project_OID) + " WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "=" + oidLiteral(Terminal_OID);
            Run_Local_SQL(sSQL);
        } catch (NumberFormatException e) {
            System.err.println("INVALID OID: " + e);
        }
    }

    private static String oidLiteral(String oid) {
        // Turns an id string into a plain long literal. For example " 0012 " becomes 12 and null
        // becomes the text null. Non-numeric text or a value outside the long range throws
        // NumberFormatException to the caller.
        if (oid == null) {
            return "null";
        }
        return Long.toString(Long.parseLong(oid.trim()));
    }

    public String getSelectedProjectFromTransaction(String Terminal_OID) {
        String sProject_OID = "";
        try {
            // Ordering by start_date DESC puts the terminal's newest transaction first. Only that
            // first row is read.
            String sSQL = "SELECT billing_oid, start_date FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + oidLiteral(Terminal_OID) + " order by start_date DESC";
            Run_Local_SQL(sSQL);
            // No row, a null rs_local or a non-numeric terminal id all end in the empty catch, and
            // the result stays "".
            rs_local.next();
            sProject_OID = rs_local.getString("billing_oid");
        } catch (Exception e) {
        }
        return sProject_OID;
    }

    public boolean Get_User(String sCard_ID, int authMode) {
        boolean bTrue = false;
        // A null or blank card id returns false without running a query, and the account fields
        // stay as they were.
        if (sCard_ID != null && !sCard_ID.trim().isEmpty()) {
            if (Get_User_Balance(sCard_ID, authMode)) {
                bTrue = true;
            }
        }
        return bTrue;
    }

    public boolean Get_User(String sCard_ID) {
        // authMode only changes the query in Get_User_Balance when it equals
        // Terminal_Standard.LOGIN_KEYBOARD_ALIAS. Every other value takes the general search.
        return Get_User(sCard_ID, 1);
    }

    private void Get_SQL_Data(boolean start_local, boolean start_user, boolean start_accounting, boolean start_external) {
        try {
            // If the driver class is missing, this is only printed, and the getConnection calls
            // below then fail and are printed as well.
            Class.forName(gespageDBDriver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace(System.err);
        }
        try {

            // A non-blank se.zalrodex.db.whole.url replaces the built URL, and the branch below gives
            // the same URL to all four connections, so every database is then reached through that
            // single URL.
            String url_local = gespageDBWholeURL;
            if (StringUtils.isBlank(url_local)) {
                url_local = gespageDB_URL_Prefix + gespageDbLocation + "/" + DB.SQLDRIVER.getDatabaseLocal();
            }
            String url_accounting = "";
            String url_users = "";
            String url_external = "";
            if (start_local) {
                conn_local = DriverManager.getConnection(url_local, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
                // After the local database opens, the other three hosts are reset to the local
                // host, which overrides any setter call made before.
                setSAccounting_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                setSUser_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                setSExternal_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                isGespage_Database_OK = true;
            }
            // The other three URLs are built after the local step, so they use any host reset that
            // step made.
            if (StringUtils.isBlank(gespageDBWholeURL)) {
                url_accounting = gespageDB_URL_Prefix + getSAccounting_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseAccounting();
                url_users = gespageDB_URL_Prefix + getSUser_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseUsers();
                url_external = gespageDB_URL_Prefix + getSExternal_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseExternal();
            } else {
                url_accounting = gespageDBWholeURL;
                url_users = gespageDBWholeURL;
                url_external = gespageDBWholeURL;
            }
            // Each flag opens only its own connection into its field. The getStart_* methods call
            // this only when that field holds no open connection.
            if (start_user) {
                conn_users = DriverManager.getConnection(url_users, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
            if (start_accounting) {
                conn_accounting = DriverManager.getConnection(url_accounting, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
            if (start_external) {
                conn_external = DriverManager.getConnection(url_external, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    public void getStartJDBC_PoolConnection(String moduleAccess, boolean useGlobal) {
        String jndi = "jdbc/";
        System.out.println("Module accessing JDBC pool: " + moduleAccess);
        try {

            // Four lookups under the jdbc/ prefix, one per database, using the JNDI names that
            // DB.SQLDRIVER supplies.
            Context ctx_local = new InitialContext();
            Context ctx_users = new InitialContext();
            Context ctx_accounting = new InitialContext();
            Context ctx_external = new InitialContext();

            DataSource local = (DataSource) ctx_local.lookup(jndi + DB.SQLDRIVER.getJDBCLocal());
            DataSource users = (DataSource) ctx_users.lookup(jndi + DB.SQLDRIVER.getJDBCUsers());
            DataSource accounting = (DataSource) ctx_accounting.lookup(jndi + DB.SQLDRIVER.getJDBCAccounting());
            DataSource external = (DataSource) ctx_external.lookup(jndi + DB.SQLDRIVER.getJDBCExternal());

            // A connection that is already open is kept and logged. Only a null or closed one is
            // taken from the pool.
            if (conn_local != null && !conn_local.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_local");
            } else {
                conn_local = local.getConnection();
            }

            if (conn_users != null && !conn_users.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_users");
            } else {
                conn_users = users.getConnection();
            }
            if (conn_accounting != null && !conn_accounting.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_accounting");
            } else {
                conn_accounting = accounting.getConnection();
            }
            if (conn_external != null && !conn_external.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_external");
            } else {
                conn_external = external.getConnection();
            }
            // These two flags are set only after all four lookups and connections succeed. Any
            // Throwable leaves usingJDBC as it was and sets isGespage_Database_OK to false.
            isGespage_Database_OK = true;
            setUsingJDBC(true);

        } catch (Throwable ex) {
            ex.printStackTrace(System.err);
            isGespage_Database_OK = false;
        }
    }

    public boolean isDBConnectionClosed_Local() {
        try {
            // A null connection throws here and gives false, so false means either open or never
            // opened.
            return conn_local.isClosed();
        } catch (Exception ex) {
            return false;
        }
    }

    public List getProjects(int Rows) {
        List list = new ArrayList();
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        try {

            String sSQL = "";
            // The department sentinel BAD from Get_User_Balance is changed to -1 so that
            // oidLiteral can parse it. The change is stored in the field and remains for later
            // calls.
            if ("BAD".equals(account_department_oid)) {
                account_department_oid = "-1";
            }
            sSQL += "select  billing_links.billing_oid, billing_links.usr_grp_oid, billing_codes.billing_id, billing_codes.comments, billing_codes.limited,billing_codes.credit from billing_links ";
            sSQL += "left JOIN rel_groups_departments ON  billing_links.usr_grp_oid=rel_groups_departments.group_oid ";
            sSQL += "left JOIN rel_groups_users ON billing_links.usr_grp_oid=rel_groups_users.group_oid ";
            sSQL += "left JOIN billing_codes ON billing_codes.billing_oid=billing_links.billing_oid ";
            //-1 is used for ALL groups
            sSQL += "WHERE (billing_links.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + oidLiteral(account_oid) + " ";
            sSQL += "OR rel_groups_departments.department_oid=" + oidLiteral(account_department_oid) + ") AND billing_links.can_use_it=? ORDER BY billing_links.billing_oid";
            index++;
            params.put(index, true);
            // runPreparedSQL always queries the local connection, even though the rows are stored
            // in rs_users.
            rs_users = runPreparedSQL(sSQL, params, -1);
            projects pro = null;
            String lastoid = "";
            // The left joins can return one billing code several times, once for each matching
            // group or department link. Rows are ordered by billing_oid, so copies sit next to
            // each other and lastoid skips them; for example oids 5, 5, 7 give two projects.
            while (rs_users != null && rs_users.next()) {
                pro = new projects();
                if (!lastoid.equals(rs_users.getString("billing_oid"))) {
                    pro.setOid(rs_users.getString("billing_oid"));
                    pro.setProjectName(rs_users.getString("billing_id"));
                    pro.setProjectComment(Tools.checkDataForNull(rs_users.getString("comments"), "", true));
                    pro.setProjectBalance(rs_users.getString("credit"));
                    list.add(pro);
                    lastoid = pro.getOid();
                }
            }
            closeStatement(rs_users);
            if (Rows > 0) {
                // When the list is empty the padding is Rows rows, regardless of what
                // tool.getClacRemainingRows returns. Rows of zero or less adds no padding at all.
                int extra_row = tool.getClacRemainingRows(Rows, list.size());
                if (list.isEmpty()) {
                    extra_row = Rows;
                }
                if (extra_row > 0) {
                    // pad the list with empty projects up to the requested row count
                    for (int i = 1; i <= extra_row; i++) {
                        pro = new projects();
                        pro.setOid("");
                        pro.setProjectName("");
                        pro.setProjectComment("");
                        pro.setProjectBalance("");

                        list.add(pro);
                    }
                }
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }
        return list;
    }

    //My files
    public int getMyDoc_UserTotalOfFiles() {
        // Counts the current account's rows in user_doc on the external connection. Any failure,
        // including a missing row, returns 0.
        String sSQL = "SELECT count(" + DB.SQLDRIVER.getOID_UserDoc() + ") as total FROM user_doc WHERE user_id=?";
        int size = 0;
        try {
            PreparedStatement ps = conn_external.prepareStatement(sSQL);
            ps.setString(1, getSAccount());
            // The statement is stored in stm_external so that setStopExternal can close it later.
            setStm_external(ps);
            rs_external = ps.executeQuery();
            rs_external.next();
            size = rs_external.getInt("total");
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Get list with user document ("my print space")
     */
    public List getMyDoc(int Rows) {
        // Single quotes in the account name are doubled before it is placed inside the quoted
        // literal. The newest uploads come first.
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE user_id='"
                + StringUtils.replace(getSAccount(), "'", "''") + "'";
        sSQL += " order by upload_time DESC";

        user_doc doc = null;
        List list = new ArrayList();

        Run_External_SQL(sSQL);

        boolean bEven = true;

        try {
            // If Run_External_SQL failed, rs_external is whatever an earlier query left there, or
            // null. A null makes next() throw, and the catch leaves the list as it is before
            // padding.
            while (rs_external.next()) {
                doc = new user_doc();

                doc.setDoc_name(rs_external.getString("doc_name"));
                doc.setDoc_location(rs_external.getString("doc_location"));

                // A row whose file no longer exists on disk is marked BAD_FILE and left out at the
                // add below. bEven still toggles for that row, because the colour is assigned
                // before the check.
                if (!file.isFileExisting(doc.getDoc_location())) {
                    doc.setDoc_location("BAD_FILE");
                }

                doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
                doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
                doc.setFilename(rs_external.getString("filename"));
                doc.setImageSuffix(fileType.getDocumentSuffix(rs_external.getString("filename")));
                doc.setImageType(fileType.getMydocumentType("internal"));

                doc.setFreePrint(false);

                DocumentProperties docP = new DocumentProperties(false);

                docP.setFilePropertiesOnly(doc.getFilename());

                // A document is marked free to print when the extension from DocumentProperties
                // matches DocumentProperties.FREE_FORMAT_MATCH.
                doc.setFreePrint(docP.getFileNameExt().matches(DocumentProperties.FREE_FORMAT_MATCH));

                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }

                if (!"BAD_FILE".equals(doc.getDoc_location())) {
                    list.add(doc);
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        if (Rows > 0) {
            // Passing the last doc and the current parity lets the padding rows continue the
            // even/odd alternation.
            list = getExtraRowsDocs(list, Rows, doc, bEven);
        }
        return list;
    }

    public List getExtraRowsDocs(List list, int Rows, user_doc doc, boolean bEven) {
        // Reassigning doc inside this method does not change the caller's variable. The padding
        // rows are appended to the given list, which is then returned.
        int extra_row = tool.getClacRemainingRows(Rows, list.size());

        if (list.isEmpty()) {
            extra_row = Rows;
        }

        if (extra_row > 0) {
            for (int i = 1; i <= extra_row; i++) {
                doc = new user_doc();

                doc.setDoc_name("");
                doc.setDoc_location("");
                doc.setDoc_uploadtime("");
                doc.setOid("");

                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }
                list.add(doc);
            }
        }
        return list;
    }

    public user_doc getStoredDocument(String OID) {
        user_doc doc = new user_doc();
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE "
                + DB.SQLDRIVER.getOID_UserDoc() + "='" + StringUtils.replace(OID, "'", "''") + "'";
        Run_External_SQL(sSQL);

        // If no row matches, next() leaves no current row, getString throws, and the returned
        // user_doc has none of these fields set.
        try {
            rs_external.next();
            doc.setDoc_name(rs_external.getString("doc_name"));
            doc.setDoc_location(rs_external.getString("doc_location"));
            doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
            doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
            doc.setFilename(rs_external.getString("filename"));
        } catch (Exception e) {

        }
        return doc;
    }

    /**
     * Delete card ID from user
     */
    public void deleteCardID() {
        // Clears card_id for the current account. After a failed Get_User the account is BAD, and
        // the update then targets a user whose id is BAD.
        String SQL = "update users set card_id='' where user_id='" + StringUtils.replace(getSAccount(), "'", "''")
                + "'";
        Run_Users_SQL(SQL);
    }

    /**
     * Print document in the user document table in "my print space"
     */
    public boolean mydocument_send_to_printer(String OID, String PrinterName, String Format, String Ink, boolean dublex,
            String direction, String NumCopies, String mode, String serviceProvider) {
        user_doc doc = new user_doc();

        // The part before the first colon is the document id. The second provider branch also uses
        // the part after it, so an OID without a colon throws ArrayIndexOutOfBoundsException
        // there.
        String[] sSplitt = OID.split("\\:");

        OID = sSplitt[0];

        doc.setServicePrivider(serviceProvider);

        // String.matches compares against the whole string, so the provider has to be exactly
        // internal. In that branch getStoredDocument replaces doc, together with the provider
        // already set on it.
        if (serviceProvider.matches("internal")) {
            doc = getStoredDocument(OID);
        } else if (serviceProvider.matches("Google Drive")) {
            doc.setDoc_name(serviceProvider);
            doc.setDoc_location(sSplitt[0] + ":" + sSplitt[1]);
        } else if (serviceProvider.matches("dropbox")) {

        }

        return mydocument_send_to_printer_start(doc.getDoc_location(), doc.getDoc_name(), PrinterName, Format, Ink, dublex, 
            direction, NumCopies, mode, serviceProvider);
    }

    /**
     * Start message to the printer
     */
    public boolean mydocument_send_to_printer_start(String FileName, String RealFileName, String PrinterName, String Format,
            String Ink, boolean duplex, String direction, String NumCopies, String mode, String serviceProvider) {

        // getMachineOID returns "0" when no device has this name.
        String PrinterOID = getMachineOID(PrinterName);

        // If no device was found, the printer name itself is used as the oid. It must then be
        // numeric, or Long.parseLong below throws NumberFormatException to the caller.
        if (PrinterOID.matches("0") && !PrinterName.isEmpty()) {
            PrinterOID = PrinterName;
        }

        String sSQL = "INSERT INTO to_print "
                + "(user_id,department_id,sending_station,issuing_date,format,ink,doc_dev_oid,doc_type,doc_title,spool_file,"
                + "protected,manual_printing,popup_type, page_quantity,price,page_bw, page_colour, duplex,snmp_printing,"
                + "ext_pay_state,external_debit,direction ) VALUES ";

        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        int index = 0;

        // Twelve values fill the twelve markers in order: account, department, format, ink, device
        // oid, title, spool file, mode for the protected column, true for manual_printing, duplex,
        // false for snmp_printing, and direction. Page counts and price are written as 0.
        params.put(++index, getSAccount());
        params.put(++index, getAccount_departmentName());
        params.put(++index, Format);
        params.put(++index, Ink);
        params.put(++index, Long.parseLong(PrinterOID));
        params.put(++index, RealFileName);
        params.put(++index, FileName);
        params.put(++index, mode);
        params.put(++index, true);
        params.put(++index, duplex);
        params.put(++index, false);
        params.put(++index, direction);

        sSQL += "(?, ?,'gespage', CURRENT_TIMESTAMP, ?, ?, ?,'P', ?, ?, ?, ?,'private',0,0,0,0, ? , ? ,0,0, ?)";

        System.out.println("We will run query " + sSQL + " with parameters " + params);

        runPreparedSQL(sSQL, params, -1);

        // Always returns true. A failed insert is only printed inside runPreparedSQL.
        return true;
    }

    /**
     * Check cloud printing code
     */
    public boolean isPrintCodeOK(String print_code) {
        // TRIM runs on the database side, so surrounding spaces in the code still match. The query
        // goes to the local connection even though the result is stored in rs_external.
        String sSQL = "Select print_code from cloudprinting where print_code=TRIM(?)";

        Map<Integer, Object> param = new LinkedHashMap<Integer, Object>();

        param.put(1, print_code);

        rs_external = runPreparedSQL(sSQL, param, 1);

        boolean codeok = false;

        try {
            // Any matching row makes the code valid. A failed query returns a null result set and
            // gives false.
            if (rs_external != null && rs_external.next()) {
                rs_external.getString("print_code");
                codeok = true;
            }
        } catch (Exception ee) {
            ee.printStackTrace(System.err);
        }

        closeStatement(rs_external);

        return codeok;
    }

    /**
     * Check new alias for a user
     */
    public boolean isNewAliasOK(String alias) {
        // The alias is compared with the user_id column. True means that no user_id equals the
        // trimmed alias, and a read error also gives true.
        String sSQL = "Select alias_login from users where user_id=TRIM(?) ";

        Map<Integer, Object> param = new LinkedHashMap<Integer, Object>();

        param.put(1, alias);

        rs_local = runPreparedSQL(sSQL, param, 1);

        boolean bTrue = true;

        try {
            if (rs_local != null && rs_local.next()) {
                bTrue = false;
            }
        } catch (Exception ee) {
            bTrue = true;
        }

        closeStatement(rs_local);

        return bTrue;
    }

    /**
     * Get printer OID from printer name
     */
    public String getMachineOID(String MachineName) {
        // Returns "0" when there is no row or the query failed. mydocument_send_to_printer_start
        // relies on that value.
        Run_Local_SQL("Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id='"
                + StringUtils.replace(MachineName, "'", "''") + "'");
        String sMachine = "";

        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (Exception ee) {
            sMachine = "0";
        }

        return sMachine;
    }

    /**
     * Get printer full name from short name (outside access)
     */
    public String getPrinterFullName(String printer_short_name) {
        // In SQL the pattern becomes %\/name, and in LIKE the backslash makes the slash literal,
        // so only ids that end in a slash followed by the short name match. ilike ignores case, so
        // P1 finds Floor/p1. A % or _ inside the short name still works as a wildcard.
        Run_Local_SQL("Select doc_dev_id from doc_devices where doc_dev_id ilike '%\\/"
                + StringUtils.replace(printer_short_name, "'", "''") + "'");
        String sMachine = "";

        try {
            rs_local.next();
            // Only the first match is used. BAD_Printer is returned when there is no row.
            sMachine = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sMachine = "BAD_Printer";
        }

        return sMachine;
    }

    /**
     * Get printer short name (outside access) from printer OID
     */
    public String getPrinterShortName(String OID) {
        Run_Local_SQL("Select doc_dev_id from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = '"
                + StringUtils.replace(OID, "'", "''") + "'");
        String sShortName = "";

        try {
            rs_local.next();
            sShortName = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sShortName = "BAD_Printer";
        }

        // Removes everything up to and including the first slash: floor2/P1 becomes P1. P1 stays
        // P1, /P1 stays the same because the slash is at index 0, and floor2/ stays the same
        // because nothing follows the slash.
        int idx = sShortName.indexOf("/");

        if ((idx > 0) && (sShortName.length() > idx + 1)) {
            sShortName = sShortName.substring(idx + 1);
        }

        return sShortName;
    }

    public String getPrinterPriceListProfile(String OID) {
        String Profile = "";

        Run_Local_SQL("Select price_profiles_oid from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = '"
                + StringUtils.replace(OID, "'", "''") + "'");

        // Returns "" on failure. A row whose price_profiles_oid is null returns null.
        try {
            rs_local.next();
            Profile = rs_local.getString("price_profiles_oid");
        } catch (Exception e) {

        }

        return Profile;
    }

    /**
     * Check table accounting for oldest entry
     */
    public String getFirstEntryLogData() {
        String sFirst_Entry_Date = "";

        // runPreparedSQL sends this to the local connection, not to the accounting one, even
        // though rs_accounting holds the result.
        String query = "SELECT MIN(release_date) FROM accounting WHERE user_id=? ";
        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        params.put(1, sAccount);

        rs_accounting = runPreparedSQL(query, params, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {

                Date releasedAt = rs_accounting.getDate(1);

                // Takes the first ten characters of tool.doFormatDate's text. Any exception while
                // reading or formatting gives "No data", while a null result set returns "".
                sFirst_Entry_Date = tool.doFormatDate(releasedAt, false).substring(0, 10);

                // The statement is closed only on this success path, and it stays open when
                // formatting throws.
                closeStatement(rs_accounting);

            }
        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
        }

        return sFirst_Entry_Date;
    }

    /**
     * Check table credit_history for oldest entry
     */
    public String getFirstEntryBalanceLogData() {
        String sFirst_Entry_Date = "";

        Map<Integer, Object> param = new LinkedHashMap<Integer, Object>();

        param.put(1, sAccount);

        rs_users = runPreparedSQL("SELECT MIN(modif_date) FROM credit_history WHERE user_id=?", param, 1);

        // A failed query returns "" at once. An empty history still returns one row with MIN null,
        // and what happens then depends on tool.doFormatDate.
        if (rs_users == null) { return sFirst_Entry_Date; }

        try {
            rs_users.next();

            Date modifAt =  rs_users.getDate(1);

            sFirst_Entry_Date = tool.doFormatDate(modifAt, false).substring(0, 10);

            closeStatement(rs_users);

        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
        }
        return sFirst_Entry_Date;
    }

    /**
     * Get list with balance transaction history for user
     */
    @SuppressWarnings("unchecked")
    public List getBalanceTransaction(int Rows, String sDec, String getMonth) {
        List list = new LinkedList();

        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        int index = 0;

        // The three values fill the user and the two month bounds in order. The bounds come from
        // tool.getStartMonth and tool.getEndMonth for the given month text.
        params.put(++index, sAccount);
        params.put(++index, tool.getStartMonth(getMonth));
        params.put(++index, tool.getEndMonth(getMonth));

        String sSQL = "SELECT * FROM credit_history WHERE LOWER(user_id)= LOWER(?) AND modif_date >= ? AND modif_date <= ? ";
        sSQL += " order by modif_date DESC";

        rs_users = runPreparedSQL(sSQL, params, -1);

        try {
            transaction_history trHistory = null;
            String sAmount;

            boolean bEven = true;
            boolean isExternal;

            while (rs_users != null && rs_users.next()) {

                trHistory = new transaction_history();
                isExternal = false;

                // If the credit_ext_type column is missing or cannot be read, the row is treated
                // as internal.
                try {
                    isExternal = StringUtils.isNotEmpty(rs_users.getString("credit_ext_type"));
                } catch (Exception e) {}

                trHistory.setDeposit("");
                trHistory.setWithdrawl("");

                sAmount = "";

                // External rows use the external_* amounts and join comment, source, op_type and
                // credit_ext_type with commas. Internal rows use delta, final_credit and the plain
                // comment.
                if (isExternal) {
                    sAmount = tool.checkPriceDec(rs_users.getFloat("external_delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("external_final_credit"), sDec));
                    trHistory.setComment(rs_users.getString("comment") + "," + rs_users.getString("source") + ","
                            + rs_users.getString("op_type") + "," + rs_users.getString("credit_ext_type"));
                } else {
                    sAmount = tool.checkPriceDec(rs_users.getFloat("delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("final_credit"), sDec));
                    trHistory.setComment(rs_users.getString("comment"));
                }

                Date modifAt = rs_users.getTimestamp("modif_date");

                trHistory.setDate(tool.doFixDateFormat(tool.doFormatDate(modifAt, false), false, false));
                trHistory.setWeb_pay(rs_users.getString("webpay_transaction_id"));
                trHistory.setLimited(rs_users.getBoolean("limited"));

                // The formatted amount decides the type. A minus sign gives W with the withdrawal
                // filled in, and the exact text 0 gives L. Anything else gives D with the deposit
                // filled in, so a formatted zero such as 0.00 is D.
                if (sAmount.contains("-")) {
                    trHistory.setType("W");
                    trHistory.setWithdrawl(sAmount);
                } else if (sAmount.matches("0")) {
                    trHistory.setType("L");
                } else {
                    trHistory.setType("D");
                    trHistory.setDeposit(sAmount);
                }

                // A comment containing WS$ is split on $, and parts 1 to 8 become order, article,
                // cost, paid, pay type, ipp, tax and fee. For example WS$7$A2$10$10$cash$1$2$0
                // sets orderid 7 and fee 0. Fewer than nine parts throws, and the catch ends the
                // loop without adding padding.
                if (trHistory.getComment().indexOf("WS$") >= 0) {
                    trHistory.setType("DWS");

                    String[] sTempSplitt = trHistory.getComment().split("\\$");

                    trHistory.setOrderid(sTempSplitt[1]);
                    trHistory.setArtid(sTempSplitt[2]);
                    trHistory.setCost(sTempSplitt[3]);
                    trHistory.setPaid(sTempSplitt[4]);
                    trHistory.setPay_type(sTempSplitt[5]);
                    trHistory.setIpp(sTempSplitt[6]);
                    trHistory.setTax(sTempSplitt[7]);
                    trHistory.setFee(sTempSplitt[8]);
                }

                if (bEven) {
                    bEven = false;
                    trHistory.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    trHistory.setRow_class("oddrow_");
                }

                list.add(trHistory);
            }

            // Padding rows have every text field empty and limited set to true. The parity
            // continues from the real rows.
            int extra_row = tool.getClacRemainingRows(Rows, list.size());

            if (list.size() == 0) {
                extra_row = Rows;
            }

            if (extra_row > 0) {
                for (int i = 1; i <= extra_row; i++) {
                    trHistory = new transaction_history();
                    trHistory.setDeposit("");
                    trHistory.setWithdrawl("");
                    trHistory.setArtid("");
                    trHistory.setComment("");
                    trHistory.setCost("");
                    trHistory.setDate("");
                    trHistory.setDescription("");
                    trHistory.setFee("");
                    trHistory.setIpp("");
                    trHistory.setLimited(true);
                    trHistory.setNew_credit("");
                    trHistory.setOrderid("");
                    trHistory.setPaid("");
                    trHistory.setPay_type("");
                    trHistory.setTax("");
                    trHistory.setType("");
                    trHistory.setWeb_pay("");

                    if (bEven) {
                        bEven = false;
                        trHistory.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        trHistory.setRow_class("oddrow_");
                    }

                    list.add(trHistory);
                }
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }

        // Closes the result set and its statement even when the loop ended early with an
        // exception.
        closeStatement(rs_users);

        return list;
    }

    /**
     * Get list with shop articles data
     */
    public List getShopData(String oid, boolean onlyActive) {
        List list = new ArrayList();

        // The oid IS NOT NULL test matches every row and gives each later filter a place to start
        // with AND.
        StringBuilder query = new StringBuilder("SELECT * FROM shop_data WHERE ");
        query.append(DB.SQLDRIVER.getOID_ShopData());
        query.append(" IS NOT NULL ");

        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        int index = 0;

        if (onlyActive) {
            params.put(++index, true);
            query.append(" AND active = ? ");
        }

        // Given an oid, only that article is read, without sorting. A non-numeric oid throws
        // NumberFormatException out of this method, because this line is outside the try.
        if (StringUtils.isNotBlank(oid)) {
            query.append(" AND ");
            query.append(DB.SQLDRIVER.getOID_ShopData());
            query.append(" = ? ");

            params.put(++index, Long.parseLong(oid));
        } else {
            query.append(" ORDER BY dep_artnr ASC");
        }

        // The query runs on the local connection, although the rows are stored in rs_external.
        rs_external = runPreparedSQL(query.toString(), params, -1);

        ShoppingData shop = null;

        try {
            while (rs_external != null && rs_external.next()) {
                shop = new ShoppingData();

                shop.setActive(rs_external.getBoolean("active"));
                shop.setComment(rs_external.getString("comment"));
                shop.setDep_artnr(rs_external.getString("dep_artnr"));
                shop.setDep_calc_fee(rs_external.getString("dep_calc_fee"));
                shop.setDep_cost(rs_external.getString("dep_cost"));
                shop.setDep_cost_net(rs_external.getString("dep_cost_net"));
                shop.setDep_tax(rs_external.getString("dep_tax"));
                shop.setDep_use_fee(rs_external.getString("dep_use_fee"));
                shop.setDep_value(rs_external.getString("dep_value"));
                shop.setOid(rs_external.getString(DB.SQLDRIVER.getOID_ShopData()));
                list.add(shop);
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }

        closeStatement(rs_external);

        return list;
    }

    /**
     * Get shop security data
     */
    public InternalCommonParam getSafeShopData() {
        // Every value goes through Get_GespageExternal_Par, so the ids that contain ogone may come
        // from the user's group before common_parameter is consulted. The second argument is the
        // value used when nothing is found.
        InternalCommonParam par = new InternalCommonParam();

        par.setCurrency_idnr(Get_GespageExternal_Par("currency_idnr", ""));
        par.setCurrency_value(Get_GespageExternal_Par("currency_value", ""));
        par.setDecimal(Get_GespageExternal_Par("decimal", ""));
        par.setExternal_account_ip(Get_GespageExternal_Par("external_account_ip", ""));
        par.setExternal_account_port(Get_GespageExternal_Par("external_account_port", ""));
        par.setK1_dibs(Get_GespageExternal_Par("k1_dibs", ""));
        par.setK2_dibs(Get_GespageExternal_Par("k2_dibs", ""));
        par.setKey_ogone(Get_GespageExternal_Par("key_ogone", ""));
        par.setKey_payex(Get_GespageExternal_Par("key_payex", "eputest"));
        par.setKey_paypal(Get_GespageExternal_Par("key_paypal", "eputest"));
        par.setK1_payu(Get_GespageExternal_Par("k1_payu", ""));
        par.setK2_payu(Get_GespageExternal_Par("k2_payu", ""));
        par.setMerchant_dibs(Get_GespageExternal_Par("merchant_dibs", ""));
        par.setMerchant_ogone(Get_GespageExternal_Par("merchant_ogone", ""));
        par.setMerchant_payex(Get_GespageExternal_Par("merchant_payex", ""));
        par.setMerchant_paypal(Get_GespageExternal_Par("merchant_paypal", ""));
        par.setMerchant_payu(Get_GespageExternal_Par("merchant_payu", ""));
        par.setMerchant_payu_auth_key(Get_GespageExternal_Par("merchant_payu_auth_key", ""));
        par.setShop_test_mode(Get_GespageExternal_Par("shop_test_mode", ""));
        par.setOgone_shopname(Get_GespageExternal_Par("ogone_shopname", ""));
        par.setUse_template(Get_GespageExternal_Par("use_payment_template", "no"));
        par.setMode_SHA_paypal(Get_GespageExternal_Par("sha_mode_paypal", "SHA-1"));
        par.setMode_SHA_ogone(Get_GespageExternal_Par("sha_mode_ogone", "SHA-1"));
        par.setMode_SHA_ogone_new(Get_GespageExternal_Par("sha_mode_ogone_new", ""));
        par.setWebshop_currency(Get_GespageExternal_Par("webshop_credit_currency", ""));

        return par;
    }

    /**
     * Get billing ID from billing code OID
     */
    public String getBillingID_from_OID(String Billing_oid) {
        String sProjectName = "";

        // A null or empty oid skips the query and returns "".
        if (!Tools.checkDataForNull(Billing_oid, "", true).isEmpty()) {
            Run_Users_SQL("SELECT billing_id FROM billing_codes where " + DB.SQLDRIVER.getOID_BillingCodes() + "='"
                    + StringUtils.replace(Billing_oid, "'", "''") + "'");
            try {
                rs_users.next();

                sProjectName = Tools.checkDataForNull(rs_users.getString("billing_id"), "", true);
            } catch (Exception e) {

            }
        }

        return sProjectName;
    }

    public void deleteCloudPrinting(String oid) {
        String mydocumentPath = null;

        try {
            // The my-document folder comes from the MYDOCUMENT parameter, with the platform
            // directory as the default. A blank result falls back to the platform directory
            // directly. On PlatformException the path stays null, no files are deleted, but the
            // rows still are.
            mydocumentPath = file.testPath(Get_GespageExternal_Par("MYDOCUMENT", plat.getPlatform().getMyDocument_Directory()));

            if (mydocumentPath == null || mydocumentPath.trim().isEmpty()) {
                mydocumentPath = file.testPath(plat.getPlatform().getMyDocument_Directory());
            }
        } catch (PlatformException ex) {
            System.err.println("Cant fetch MYDOCUMENT FOLDER");
        }

        // The colon-separated oids become an OR condition, for example 12:15 becomes oid = 12 OR
        // oid = 15 using the driver's oid column name. If no part is numeric, the condition is
        // empty, the query fails, and nothing is deleted.
        String sSQL = CloudPrintJobs(oid);
        sSQL = "Select " + SQLDRIVER.getOID_Cloudprinting() + ", filename from cloudprinting WHERE " + sSQL;

        Run_External_SQL(sSQL);
        String sFiles = "";

        try {
            while (rs_external.next()) {
                if (mydocumentPath != null) {
                    // A file whose path contains the my-document folder is kept on disk. Every
                    // other file named in a matching row is deleted.
                    if (!rs_external.getString("filename").contains(mydocumentPath)) {
                        file.doDeleteFile(rs_external.getString("filename"));
                    }
                }

                // Only oids that were read back are collected, so the DELETE removes only rows
                // that really existed.
                sFiles += rs_external.getString(SQLDRIVER.getOID_Cloudprinting()) + ":";
            }
        } catch (Exception e) {
        }

        if (!sFiles.isEmpty()) {
            sSQL = CloudPrintJobs(sFiles);

            if (!sSQL.isEmpty()) {
                sSQL = "DELETE from cloudprinting WHERE " + sSQL;
                Run_External_SQL(sSQL);
            }
        }
    }

    private String CloudPrintJobs(String sJob) {
        // Parts that are not all digits, including empty ones from a doubled colon, are skipped.
        // For example 3:a::9 selects 3 and 9.
        String[] sPrintouts = sJob.split(":");
        String sSQL = "";

        if (sPrintouts.length >= 1) {

            int iSplit = 0;

            while ((sPrintouts.length - 1) >= iSplit) {
                String sPart = sPrintouts[iSplit].trim();

                if (StringUtils.isNumeric(sPart)) {
                    if (sSQL.isEmpty()) {
                        sSQL = SQLDRIVER.getOID_Cloudprinting() + " = " + sPart;
                    } else {
                        sSQL += " OR " + SQLDRIVER.getOID_Cloudprinting() + " = " + sPart;
                    }
                }

                iSplit++;
            }
        }

        return sSQL;
    }

    public String Get_Cocad_Adv_Par(String param_id, String cocad_name, String sDefault) {

        // The product's own oid column is read first from cocad_product by name. An empty result
        // returns sDefault without a second query.
        String product_oid_value = Get_Cocad_Par(SQLDRIVER.getOID_CocadProducts(), cocad_name, "");

        if (product_oid_value.isEmpty()) {
            return sDefault;
        }

        String param_value = SQLDRIVER.getParamValue();
        // The product oid is placed directly into the SQL and the parameter id is bound. The value
        // column name comes from SQLDRIVER.getParamValue().
        String sSQL = "select " + param_value + " from param_cocad where cocad_product_oid = " + product_oid_value + " and param_id = ?";
        String sLocation = sDefault;

        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, param_id);
            rs_local = pstmt.executeQuery();
            // If there is no row, next() leaves none current, getString throws, and the default is
            // kept. A null or empty value also keeps the default.
            rs_local.next();

            if (!Tools.checkDataForNull(rs_local.getString(param_value), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_value);
            }
        } catch (Exception ex) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ex) {
                }
            }
        }

        // The result is trimmed, so a null sDefault that is never replaced throws
        // NullPointerException here.
        return sLocation.trim();
    }

    public String Get_Cocad_Par(String param_id, String cocad_name, String sDefault) {
        // param_id is placed into the SQL as a column name, while the product name is bound.
        // Get_Cocad_Adv_Par passes the oid column name in this way.
        String sSQL = "select " + param_id + " from cocad_product where name = ?";
        String sLocation = sDefault;

        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, cocad_name);
            rs_local = pstmt.executeQuery();
            rs_local.next();

            if (!Tools.checkDataForNull(rs_local.getString(param_id), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_id);
            }
        } catch (Exception ex) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ex) {
                }
            }
        }

        return sLocation.trim();
    }

    public String Get_Gespage_Par(String sGespage_Data, String sDefault) {
        //Get data from gespage db.
        String sLocation = sDefault;

        try {
            // Reads param_gespage on the local connection. The statement is stored in stm_local so
            // that the finally block can close it.
            PreparedStatement pstmt = conn_local.prepareStatement("Select * from param_gespage where param_id = ?");
            setStm_local(pstmt);
            pstmt.setString(1, sGespage_Data);
            rs_local = pstmt.executeQuery();
            rs_local.next();

            // Only a value that is not null and not empty replaces the default. No row at all also
            // leaves the default.
            if (!Tools.checkDataForNull(rs_local.getString(SQLDRIVER.getParamValue()), "", true).isEmpty()) {
                sLocation = rs_local.getString(SQLDRIVER.getParamValue());
            }
        } catch (Exception ex) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ex) {
                }
            }
        }

        return sLocation.trim();
    }

    public String Get_GespageExternal_Par(String sGespage_Data, String sDefault) {
        //Get data from external db.
        String sLocation = sDefault;

        try {
            // This plain statement runs the gp_ogone lookups below and is closed in the finally
            // block.
            setStm_external(conn_external.createStatement());

            boolean is_ogone_group = false;
            List<String> list_group_user = new ArrayList();
            Integer number_group;
            int number_ogone_group = 0;

            // Only parameter ids that contain ogone look for a group-specific value. All others go
            // straight to common_parameter.
            if (sGespage_Data.contains("ogone")) {
                //Look for group
                StringBuilder ANSI_SQL = new StringBuilder();
                // The groups are those the user belongs to directly plus those linked to the
                // user's department. UNION drops duplicates. A null or non-numeric account_oid
                // throws here and the default is returned.
                ANSI_SQL.append("Select group_oid from rel_groups_users where user_oid= ? ");
                ANSI_SQL.append("UNION");
                ANSI_SQL.append(" SELECT r.group_oid FROM rel_groups_departments r INNER JOIN users u ON r.department_oid = u.department_oid WHERE u.user_oid = ?");

                PreparedStatement pstmt = getConn_external().prepareStatement(ANSI_SQL.toString());
                pstmt.setLong(1, Long.parseLong(account_oid));
                pstmt.setLong(2, Long.parseLong(account_oid));

                rs_external = pstmt.executeQuery();

                while (rs_external.next()) {
                    if (!rs_external.getString("group_oid").isEmpty()) {
                        list_group_user.add(rs_external.getString("group_oid"));
                    }
                }

                number_group = null;

                //Look for user group with ogone data
                for (int i = 0; i < list_group_user.size(); i++) {
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + list_group_user.get(i) + "'");

                    // Counts the user's groups that have a gp_ogone row and remembers the index of
                    // the last one found.
                    if (rs_external.next()) {
                        number_ogone_group = number_ogone_group + 1;
                        number_group = i;
                    }
                }

                // If only one group with ogone settings, we change sDefault
                if (number_ogone_group == 1) {
                    String user_group_oid = list_group_user.get(number_group);
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + user_group_oid + "'");

                    if (rs_external.next()) {
                        // Maps the requested id to a gp_ogone column. sha_mode_ogone and
                        // ogone_shopname keep sDefault, and any other id gets "".
                        switch (sGespage_Data) {
                            case "key_ogone":
                                sLocation = rs_external.getString("ogone_key");
                                break;
                            case "merchant_ogone":
                                sLocation = rs_external.getString("ogone_merchant");
                                break;
                            case "sha_mode_ogone":
                                sLocation = sDefault;
                                break;
                            case "sha_mode_ogone_new":
                                sLocation = rs_external.getString("ogone_sha_mode");
                                break;
                            case "ogone_shopname":
                                sLocation = sDefault;
                                break;
                            default:
                                sLocation = "";
                                break;
                        }

                        // An id that contains card takes its last character as a 1-based index
                        // into the semicolon-separated ogone_card list. For example index 2 of A;B
                        // gives B, and index 3 gives "". Index 0 throws, which returns sDefault.
                        if (sGespage_Data.contains("card")) {
                            sLocation = rs_external.getString("ogone_card");
                            List<String> list_card = Arrays.asList(sLocation.split(";"));
                            sLocation = "";

                            int card_number = Integer.valueOf(sGespage_Data.substring(sGespage_Data.length() - 1));

                            if ((list_card.size() - card_number) >= 0) {
                                sLocation = list_card.get(card_number - 1);
                            }

                        }

                        is_ogone_group = true;
                    }

                    // A second gp_ogone row for the same group clears is_ogone_group.
                    // number_ogone_group stays 1, so the fallback below is skipped and the value
                    // already read is kept.
                    if (rs_external.next()) {
                        is_ogone_group = false;
                    }
                }

            }

            //l'utilisateur n'a aucun group ogone, on va rechercher les donnees dans la table common_parameter
            if (!is_ogone_group && number_ogone_group == 0) {
                // Reached for ids that do not contain ogone and for users with no group that has
                // gp_ogone settings. Two or more such groups skip this block and return sDefault.
                try (PreparedStatement pstmtParam = getConn_external().prepareStatement("Select * from common_parameter where param_id = ?")) {
                    pstmtParam.setString(1, sGespage_Data);
                    rs_external = pstmtParam.executeQuery();
                    rs_external.next();

                    if (!Tools.checkDataForNull(rs_external.getString("value"), "", true).isEmpty()) {
                        sLocation = rs_external.getString("value");
                    }
                } catch (Exception ex) {
                    //no common_parameter value so set to default
                    sLocation = sDefault;
                }
            }

        } catch (Exception ex) {
            sLocation = sDefault;
        } finally {
            if (getStm_external() != null) {
                try {
                    getStm_external().close();
                } catch (Exception ex) {
                }
            }
        }

        // Trimmed like the other Get_*_Par results, so a null default that is never replaced
        // throws here.
        return sLocation.trim();
    }

    public int getCountedTerminal(String sTerminalType) {
        int iCount = 0;
        // Counts terminals on the local connection whose java_applet equals the trimmed type. Any
        // failure gives 0.
        String sSQL = "SELECT COUNT(java_applet) as dv FROM obvaren_devices WHERE java_applet = ?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, sTerminalType.trim());

        rs_local = runPreparedSQL(sSQL, params, -1);

        try {
            rs_local.next();
            iCount = rs_local.getInt("dv");
        } catch (Exception ex) {
            System.err.println("NO TERMINAL TO COUNT");
        }
        closeStatement(rs_local);

        return iCount;
    }

    /**
     * The values, if any, fill the ? markers in order, bound with Types.OTHER as in prepareLocal.
     */
    public boolean Run_Users_SQL(String SQL_Command, Object... values) {
        boolean bRun_OK = true;
        // The command is trimmed before it is prepared.
        SQL_Command = SQL_Command.trim();
        PreparedStatement stmt_users = null;

        try {
            // A scroll-insensitive result set lets callers move back and forth in rs_users.
            stmt_users = conn_users.prepareStatement(SQL_Command, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < values.length; i++) {
                stmt_users.setObject(i + 1, values[i], Types.OTHER);
            }
            // Updates run through executeQuery. The PostgreSQL driver then raises a No results
            // were returned error after the statement has run, and the check below counts that as
            // success.
            rs_users = stmt_users.executeQuery();
        } catch (Exception e) {
            // No result set came back, so nothing reads from this statement again.
            try {
                stmt_users.close();
            } catch (Exception ee) {
            }
            // Any other error gives false and leaves rs_users holding the previous result. An
            // exception without a message keeps true.
            if (e.getMessage() != null && e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
                if (isDebugSQLERROR()) {
                    e.printStackTrace(System.err);
                }
            }
        }

        return bRun_OK;
    }

    public ResultSet runPreparedSQL(@NotNull String sqlCommand, Map<Integer, Object> params, int fetchSize) {
        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            // Every call uses the local connection, whichever field the caller stores the result
            // in.
            stmt = conn_local.prepareStatement(sqlCommand, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            if (params != null) {
                // Each key is the marker position, so the map's order does not matter;
                // getCurrentOid passes a plain HashMap. A null value is bound with Types.OTHER,
                // and a failed bind is printed while the other values are still bound.
                for (Map.Entry<Integer, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    try {
                        if (value != null) {
                            stmt.setObject(entry.getKey(), value);
                        } else {
                            stmt.setNull(entry.getKey(), Types.OTHER);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only text that begins with SELECT, ignoring case but not leading spaces, runs as a
            // query and returns rows. Everything else runs as an update and returns null.
            if (StringUtils.startsWithIgnoreCase(sqlCommand, "SELECT")) {
                // A negative fetch size leaves the driver's default in place. The lookups that
                // expect a single row pass 1.
                if (fetchSize >= 0) {
                    stmt.setFetchSize(fetchSize);
                }
                rs = stmt.executeQuery();
            } else {
                stmt.executeUpdate();
                stmt.close();
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            // No result set is handed back, so nothing reads from this statement again.
            try {
                stmt.close();
            } catch (Exception ee) {
            }

            // The stack trace is already printed for every failure. These branches only add lines,
            // and the result is always null after an error.
            if (e.getMessage() != null && e.getMessage().contains("An I/O error occured while sending to the backend")) {
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
                if (e.getMessage().indexOf("already exists") >= 0) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else {
                    if (isDebugSQLERROR()) {
                        System.err.println(e);
                        System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                    }
                }
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
            }
        }

        //release mem
        stmt = null;

        // The caller owns the returned result set and should hand it to closeStatement when done,
        // because the statement stays open until then.
        return rs;
    }

    /**
     * Close a ResultSet and it's statement if exist
     *
     * @param rs ResultSet to be close
     */
    public void closeStatement(ResultSet rs) {
        // Null is ignored. The statement is closed before the result set, and closing a statement
        // also closes its current result set under JDBC, so the second close only catches what is
        // left.
        if (rs == null) {
            return;
        }

        try {
            Statement stmt = rs.getStatement();
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }

        try {
            rs.close();
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }
    }

    public boolean Run_Local_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        Statement stmt_local = null;

        try {
            // Each call creates a new statement that is not stored anywhere. Its result replaces
            // rs_local.
            stmt_local = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_local.executeQuery(SQL_Command);
        } catch (Exception e) {
            // No result set came back, so nothing reads from this statement again.
            try {
                stmt_local.close();
            } catch (Exception ee) {
            }

            // An I/O error gives false. already exists is logged and counts as success, and an
            // update's No results were returned error is success. Any other message, or no message
            // at all, gives false.
            if (e.getMessage() != null && e.getMessage().indexOf("An I/O error occured while sending to the backend") >= 0) {
                bRun_OK = false;
            } else if (e.getMessage() != null && !e.getMessage().contains("No results were returned by the query.")) {
                if (e.getMessage().contains("already exists")) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else {
                    bRun_OK = false;
                    if (isDebugSQLERROR()) {
                        System.err.println(e);
                        System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                    }
                }
            } else if (e.getMessage() == null || e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
            }
        }

        return bRun_OK;
    }

    public String Run_Local_SQL_Custom_Error(String SQL_Command) {
        String Error = "";

        try {
            // Returns "" on success or the exception's message. An update still returns the No
            // results were returned text although it ran, and an exception without a message
            // returns null.
            Statement stmt_local = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_local.executeQuery(SQL_Command);
        } catch (Exception e) {
            Error = e.getMessage();
        }

        return Error;
    }

    public String setTmpTransaction(doc_device doc_dev) {
        String trnID = "";
        Long oid = null;

        // Any earlier temporary row for the terminal is removed first, so each device keeps at
        // most one.
        Run_Local_SQL("DELETE FROM geps_tmp_tran WHERE dev_oid=" + doc_dev.getTerminal_oid());

        try {
            // The sequence statement advances the counter in sequence_ids, and getCurrentOid then
            // reads it back as the new id.
            Run_Local_SQL(SQLDRIVER.getNextSequence_ids("geps_tmp_tran"));
            oid = getCurrentOid("geps_tmp_tran");
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        // getCurrentOid returns Long.MIN_VALUE instead of throwing when nothing is read, so oid is
        // null only if one of the two calls above threw.
        if (oid != null) {
            String insert = "INSERT INTO geps_tmp_tran (oid,dev_oid,user_oid) values(?,?,?)";
            Map<Integer, Object> params = new LinkedHashMap();
            params.put(1, oid);
            params.put(2, Long.parseLong(doc_dev.getTerminal_oid()));
            params.put(3, Long.parseLong(getAccount_oid()));

            runPreparedSQL(insert, params, -1);

            trnID = Tools.checkDataForNull(Long.toString(oid), "", true);
        } else {
            System.out.println("ID is null can't create a new transaction");
        }

        try {
            // The caller is blocked for one second after the insert before the id is returned.
            Thread.sleep(1000);
        } catch (InterruptedException iex) {
        }

        return trnID;
    }

    public void setSessionTransaction(String Session_Status, doc_device doc_dev, boolean Ass_Card, String sCardID, String AccessModule, boolean debug, String transacID, String userToken) {

        System.out.println("Module Accessing: " + AccessModule);

        // The four counters start at -1 and are written into the new row's scan, copy, fax and
        // printed columns.
        ScanCounter = -1;
        CopyCounter = -1;
        FaxCounter = -1;
        PrintCounter = -1;
        int initial_value = 0;
        String sSessionData = "";
        String sDebugData = "";

        sDebugData += "SET Scan counter: " + ScanCounter + "\n";
        sDebugData += "SET Copy counter: " + CopyCounter + "\n";
        sDebugData += "SET Fax counter: " + FaxCounter + "\n";
        sDebugData += "SET PRINT counter: " + PrintCounter + "\n";

        // Status 60 first deletes every transaction of this terminal before the new row is
        // written.
        if (Session_Status.matches("60")) {
            Run_Local_SQL("DELETE FROM transactions WHERE " + SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid());
        }

        // Only status 10 stores PENDING in doc_type. Every other status stores an empty string.
        if (Session_Status.matches("10")) {
            sSessionData = "PENDING";
        }

        // The %s markers are filled with the oid column and the new id further down. By default
        // the account oid is bound into extern_transac_ref and the user token into user_token,
        // with user_oid -1.
        String sSQL = "INSERT INTO transactions (%s transac_status, " + SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, "
                + "scan,copy,fax, printed, doc_type, initial_value, extern_transac_ref, user_token) values(%s '" + Session_Status + "','"
                + doc_dev.getTerminal_oid() + "','-1',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + ","
                + FaxCounter + "," + PrintCounter + ",'" + sSessionData + "'," + initial_value + ",?,?)";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getAccount_oid());
        params.put(2, userToken);

        // A card association writes a short row that has no user or counters and keeps the card id
        // in extern_transac_ref.
        if (Ass_Card) {
            sDebugData += "### START SIGN CARD\n";
            sSQL = "INSERT INTO transactions (%s transac_status, " + SQLDRIVER.getSelectOID_Transaction_DocDev() + ", start_date, extern_transac_ref, initial_value) "
                    + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "',CURRENT_TIMESTAMP, ?," + initial_value + ")";
            params.clear();
            params.put(1, sCardID);
        } else {
            // A card id that contains nc_, key_ or oid_ anywhere gives a full row with the account
            // oid. The card id goes into session_data and transacID into extern_transac_ref.
            if (sCardID.indexOf("nc_") >= 0 || sCardID.indexOf("key_") >= 0 || sCardID.indexOf("oid_") >= 0) {
                sSQL = "INSERT INTO transactions (%s transac_status, " + SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, "
                        + "scan,copy,fax, printed, session_data, doc_type, initial_value, extern_transac_ref) values(%s '" + Session_Status + "','"
                        + doc_dev.getTerminal_oid() + "','" + getAccount_oid() + "',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + ","
                        + FaxCounter + "," + PrintCounter + ",?,'" + sSessionData + "'," + initial_value + ",?)";
                params.clear();
                params.put(1, sCardID);
                params.put(2, transacID);
            } else {
                // Any other non-empty card updates the terminal's existing status 50 row to the
                // new status with the card in extern_transac_ref. No row is inserted, so no id is
                // created.
                if (!sCardID.isEmpty()) {
                    sDebugData += "### STEP TWO in CARD SIGN\n";
                    sSQL = "update transactions set transac_status = '" + Session_Status + "', extern_transac_ref = ?"
                            + " where " + SQLDRIVER.getSelectOID_Transaction_DocDev() + "= '" + doc_dev.getTerminal_oid() + "' AND transac_status = '50'";
                    params.clear();
                    params.put(1, sCardID);
                } else {
                    // With no card, rows with status 50 and 51 are deleted. sSQL still holds the
                    // default INSERT, so that insert runs after these deletes.
                    sDebugData += "### NO CARD SIGN, REMOVE POTENTIAL CARD SIGN ENTRY\n";
                    String sSQL_tmp = "DELETE FROM transactions where " + SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                            + doc_dev.getTerminal_oid() + " AND transac_status = '50'";

                    Run_Local_SQL(sSQL_tmp);
                    sSQL_tmp = "DELETE FROM transactions where " + SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                            + doc_dev.getTerminal_oid() + " AND transac_status = '51'";

                    Run_Local_SQL(sSQL_tmp);
                }
            }
        }

        if (debug) {
            System.out.println(sDebugData);
        }

        // Only inserts need a new oid. The update branch skips this step, so it contains no %s
        // markers.
        if (sSQL.startsWith("INSERT INTO transactions")) {
            String id = "";

            try {
                Run_Local_SQL(SQLDRIVER.getNextSequence_ids(SQLDRIVER.getTable_Transactions()));
                id = Long.toString(getCurrentOid(SQLDRIVER.getTable_Transactions()));
            } catch (Exception ex) {
            }

            // Gives tool.formatString the oid column name and the new id for the two %s markers.
            sSQL = tool.formatString(sSQL, SQLDRIVER.getOID_Transactions() + ",", id + ",");
        }

        runPreparedSQL(sSQL, params, -1);
    }

    public boolean getAlreadyInitTransaction(doc_device doc_dev) {
        boolean bTrue = false;

        // The newest transaction of the terminal comes first, and only its start_date is compared.
        String sSQL = "SELECT " + SQLDRIVER.getOID_Transactions() + ", start_date from transactions where " + SQLDRIVER.getSelectOID_Transaction_DocDev()
                + "= " + doc_dev.getTerminal_oid()
                + " ORDER BY start_date DESC";

        Run_Local_SQL(sSQL);

        try {
            rs_local.next();
            Date startDate = rs_local.getTimestamp("start_date");
            String time = tool.doFormatDate(startDate, false);
            System.out.println("TIME IN TRANSACTION: " + time);

            long comapred = tool.doCompareCurentTimeWith(time);
            System.out.println("TIME COMPARED: " + comapred);

            // A result of at most 3000 from tool.doCompareCurentTimeWith counts as already
            // initialised. No row, or a failure while formatting, returns false.
            if (comapred <= 3000) {
                System.out.println("Transaction is allready init");
                bTrue = true;
            } else {
                System.err.println("TRANSACTION IS OLD: " + time);
            }
        } catch (Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }

        return bTrue;
    }

    public void setTransactionCocadExternalRef(String userToken, String deviceSession) {
        // Every transaction row with this user token gets the device session.
        String sSQL = "UPDATE transactions set extern_transac_ref=? WHERE user_token=?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, deviceSession);
        params.put(2, userToken);
        runPreparedSQL(sSQL, params, -1);
    }

    public String getUserTokenFromCocadTransaction(String oid) {
        String userToken = "";
        // Reads the first row for the device with no ordering. A null token throws on trim and
        // returns "".
        String sSQL = "SELECT user_token from transactions WHERE dev_oid=" + oid;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            userToken = rs_local.getString("user_token").trim();
        } catch (Exception ex) {
            System.err.println("NO ACTIVE TOKEN FOUND FOR DEV: " + oid);
        }
        return userToken;
    }

    public String getDeviceSessionIDFromCocadTransaction(doc_device doc_dev) {
        String sessionID = "";
        // Like the token lookup, this reads the first unordered row of the device. A null
        // reference returns "".
        String sSQL = "SELECT extern_transac_ref from transactions WHERE dev_oid=" + doc_dev.getTerminal_oid();
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString("extern_transac_ref").trim();
        } catch (Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }
        return sessionID;
    }

    public String getOIDFromCocadTransaction(String terminalOID) {
        String sessionID = "";
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + " from transactions WHERE dev_oid=" + terminalOID;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString(DB.SQLDRIVER.getOID_Transactions());
        } catch (Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }
        return sessionID;
    }

    public TransactionSessionData getTransactionSessionData(doc_device doc_dev, boolean getTransac_status) {
        TransactionSessionData tData = new TransactionSessionData();
        String session_data = "BAD";
        String sOID = "";
        String sTarn = "";
        // Newest first, so only the latest transaction of the terminal is read.
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", transac_status, session_data, "
                + "start_date from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev()
                + "= " + doc_dev.getTerminal_oid() + " order by start_date DESC";
        
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            session_data = tool.checkDataForNull(rs_local.getString("session_data"), "", true);
            sOID = tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getOID_Transactions()), "", true);
            sTarn = tool.checkDataForNull(rs_local.getString("transac_status"), "BAD", true); 
            // Status 20 moves every row of this terminal to 25 with doc_type PENDING. The returned
            // status is still the 20 that was read. No row leaves session data BAD and an empty
            // oid and status.
            if (sTarn.matches("20")) {
                sSQL = "update transactions set transac_status='25', doc_type='PENDING' where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "='" + doc_dev.getTerminal_oid() + "'";
                Run_Local_SQL(sSQL);
            }
        } catch (Exception e) {
        }
        tData.setTransactionOID(sOID);
        tData.setTransactionSessionData(session_data);
        tData.setTransactionStatus(sTarn);
        return tData;
    }

    public String TestForSQLInjections(String wordToTest) {
        if (wordToTest == null) {
            return null;
        }
        // The checks run on a lower-case copy, while quotes are doubled in the original casing.
        // For example O'Hara becomes O''Hara, while 50% and deleted both contain a listed pattern
        // and give bad_input. Null is returned unchanged.
        String returnString = wordToTest.toLowerCase();
        if (returnString.indexOf("\'") >= 0) {
            wordToTest = wordToTest.replaceAll("\'", "\'\'");
        }
        if (returnString.indexOf("select ") >= 0 || returnString.indexOf("insert into") >= 0 || returnString.indexOf("delete") >= 0) {
            wordToTest = "bad_input";
        }
        if (returnString.indexOf("<") >= 0 || returnString.indexOf(">") >= 0 || returnString.indexOf("%") >= 0 || returnString.indexOf("&lt;") >= 0 || returnString.indexOf("&gt;") >= 0 || returnString.indexOf("&quot;") >= 0 || returnString.indexOf("&apos;") >= 0 || returnString.indexOf("&amp;") >= 0) {
            wordToTest = "bad_input";
        }

        return wordToTest;
    }

    public void add_cardnumber_to_user(doc_device doc_dev, String sTimeOUT) {
        // The card-association step is the terminal's status 51 row.
        String sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t "
                + "FROM transactions "
                + "WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";

        // isTransactionValid also copies that row's extern_transac_ref into CardID2, which the
        // updates below write to the users table.
        if (isTransactionValid(sSQL, sTimeOUT)) {
            // The parameter must be numeric, or NumberFormatException leaves this method. 1 always
            // writes card_id and 2 always writes card_id_2.
            int param = Integer.parseInt(Get_Gespage_Par("card.force_id_at_association", "0"));

            switch (param) {
                case 1:
                    sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                    Run_Users_SQL(sSQL);
                    break;
                case 2:
                    sSQL = "UPDATE users set card_id_2 = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                    Run_Users_SQL(sSQL);
                    break;
                default:
                    try {
                        String cardId, cardId2;
                        sSQL = "Select card_id from users where user_id='" + getSAccount() + "'";
                        Run_Users_SQL(sSQL);
                        rs_users.next();
                        cardId = rs_users.getString("card_id");

                        sSQL = "Select card_id_2 from users where user_id='" + getSAccount() + "'";
                        Run_Users_SQL(sSQL);
                        rs_users.next();
                        cardId2 = rs_users.getString("card_id_2");

                        // An empty card_id is filled first. With a card_id present, user_max_card
                        // 2 and an empty card_id_2, the second slot is used; otherwise card_id is
                        // overwritten. For example A and empty with a maximum of 2 writes
                        // card_id_2.
                        if (cardId != null && !cardId.isEmpty()) {
                            int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));

                            if (nbUserCardsAllowed == 2 && (cardId2 == null || cardId2.isEmpty())) {
                                sSQL = "UPDATE users set card_id_2 = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                            } else {
                                sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                            }
                        } else {
                            sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                        }

                        Run_Users_SQL(sSQL);
                    } catch (SQLException e) {
                    }
                    break;
            }
        } else {
            // An association that is invalid or past its time removes both association rows of the
            // terminal.
            System.out.println("##TIME OUT FOR SELFSIGNING OF CARD, CLEAN TRANSACTION");
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);
            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);
        }
    }

    /*Updates the transactions set for the device*/
    public String Close_SessionPrinter(String Printername, int ModuleAccess, String sTimeOUT) {
        // The short form keeps the card-association rows unless the time check in the long form
        // fails.
        return Close_SessionPrinter(Printername, ModuleAccess, sTimeOUT, true);
    }

    /*Updates the transactions set for the device*/
    public String Close_SessionPrinter(String Printername, int ModuleAccess, String sTimeOUT, boolean legasyCardAss) {
        System.out.println("Module Access: " + ModuleAccess);
        String sReturnCode = "OK";
        String Terminal_OID = "";

        String sSQL = "SELECT obvaren_oid FROM doc_devices WHERE doc_dev_id=?";

        try {
            // The terminal oid comes from the printer's name. If it is not found the oid stays "",
            // and the statements below then run with an empty value.
            rs_local = prepareLocal(sSQL, Printername.trim()).executeQuery();
            rs_local.next();
            Terminal_OID = rs_local.getString("obvaren_oid");
        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_local);
        // Module access 2006 only removes rows with status 50 and 51. Every other value runs the
        // steps below.
        if (ModuleAccess != 2006) {
            // Every row of the terminal is set to status 20 except those with status 50, 51 or 25.
            sSQL = "update transactions set transac_status = '20' where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = '" + Terminal_OID + "' AND NOT transac_status='50' AND NOT transac_status='51' AND NOT transac_status='25'";
            Run_Local_SQL(sSQL);
            //Remove the transactions without user, except those waiting for a card association
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " AND user_oid=0 AND NOT transac_status='50' AND NOT transac_status='51'";
            Run_Local_SQL(sSQL);
            // Module access 2005 also removes the association rows that the delete above kept.
            if (ModuleAccess == 2005) {
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID + " AND (transac_status='50' OR transac_status='51')";
                Run_Local_SQL(sSQL);
            }

            //Now do the select to check for active transactions
            sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t  FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID;
            // isTransactionValid reads the terminal's first row and can set CardID2 as a side
            // effect. If no row is still within the timeout, or legacy association is off, rows
            // without a user are removed, including the status 50 and 51 rows kept above.
            if (!isTransactionValid(sSQL, sTimeOUT) || !legasyCardAss) {
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " AND user_oid=0";
                Run_Local_SQL(sSQL);
            }

        } else {
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID + " AND (transac_status='50' OR transac_status='51')";
            Run_Local_SQL(sSQL);
        }
        return sReturnCode;
    }

    public boolean isTransactionValid(String sSQL, String sTimeOUT) {
        boolean bTrue = false;
        long time;
        // A timeout of 0 returns false without querying.
        if (!sTimeOUT.equals("0")) {
            Run_Local_SQL(sSQL);
            try {
                rs_local.next();

                String CardID = tool.checkDataForNull(rs_local.getString("extern_transac_ref"), "0", true);
                // Both times come from the database row, the current time as column t and the
                // start date, so the database clock is used for both.
                String sDateNow = tool.doFormatDate(rs_local.getTimestamp("t"), false);
                String sDateStart = tool.doFormatDate(rs_local.getTimestamp("start_date"), false);
                time = tool.doCompareTime(sDateStart, sDateNow);

                // The timeout is given in seconds. For example 30 becomes 30000 and a difference
                // of 12000 from tool.doCompareTime passes. A negative timeout such as -1 always
                // passes, and non-numeric text throws into the catch, giving false.
                long timeout = Long.parseLong(sTimeOUT) * 1000;

                if (time <= timeout || timeout <= -1) {
                    bTrue = true;

                    // A null reference becomes the default 0 from checkDataForNull, which is not
                    // empty and is then stored in CardID2.
                    if (!CardID.isEmpty()) {
                        setCardID2(CardID);
                    }

                }
            } catch (Exception e) {
                System.err.println("Error detecting vaild transaction: " + e);
            }
        }
        return bTrue;
    }

    public String Delete_SessionPrinter(String Printername) {
        //Removes the transactions of the given printer
        String sReturnCode = "OK";
        String Terminal_OID = "";

        String sSQL = "SELECT obvaren_oid FROM doc_devices WHERE doc_dev_id=? or doc_dev_ip=?";

        try {
            // The printer is found by id or by IP, both trimmed. Only the first match's terminal
            // is used.
            rs_local = prepareLocal(sSQL, Printername.trim(), Printername.trim()).executeQuery();
            rs_local.next();
            Terminal_OID = rs_local.getString("obvaren_oid");
        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_local);

        // Every row except status 20 is removed first. The second statement then also removes
        // status 20 rows that have no user.
        sSQL = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " and not transac_status='20'";
        Run_Local_SQL(sSQL);

        sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " AND user_oid=0";
        Run_Local_SQL(sSQL);
        return sReturnCode;
    }

    //Loads the account and balance of the user of the latest transaction of the device
    public void getUserAccountFromTransaction(doc_device doc_dev) {
        // The newest transaction's user_oid selects the user. Both lookups must succeed before
        // Get_User_Balance fills the account fields.
        String sSQL = "Select user_oid, start_date from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " order by start_date DESC";
        String UserOID = "";

        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            UserOID = rs_local.getString("user_oid");
            sSQL = "Select user_id from users where " + DB.SQLDRIVER.getOID_Users() + "='" + UserOID + "'";
            Run_Users_SQL(sSQL);
            rs_users.next();
            UserOID = rs_users.getString("user_id");
            Get_User_Balance(UserOID);
        } catch (Exception ex) {
            System.out.println("THERE IS NO TRANSACTION REGISTRATED");
        }
    }

    public String getUser_And_Machine_OID(String sUser, String sMachine) {
        // account_oid starts as BAD, so it stays BAD when no user matches.
        setAccount_oid("BAD");
        Map<Integer, Object> userParams = new LinkedHashMap<>();
        userParams.put(1, sUser);
        userParams.put(2, sUser);
        userParams.put(3, sUser);
        userParams.put(4, sUser);
        // The same text is matched against user id, card, email and alias, and the first row wins.
        // The query runs on the local connection although the rows go to rs_users.
        rs_users = runPreparedSQL("Select " + DB.SQLDRIVER.getOID_Users() + ",user_id,card_id,email,shown_name, department_oid, alias_login from users where user_id=? or card_id=? or email=? or alias_login=?", userParams, -1);
        try {
            rs_users.next();
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setSAccount(rs_users.getString("user_id"));
            setSCard_ID(rs_users.getString("card_id"));
            setAlias_login(rs_users.getString("alias_login"));
            setAccount_department_oid(rs_users.getString("department_oid"));
            setAccount_email(rs_users.getString("email"));
            setSFullName(rs_users.getString("shown_name"));
        } catch (Exception e) {
        }
        closeStatement(rs_users);
        Map<Integer, Object> machineParams = new LinkedHashMap<>();
        machineParams.put(1, sMachine);
        rs_local = runPreparedSQL("Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id=?", machineParams, -1);
        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (Exception ee) {
            sMachine = "BAD";
        }
        closeStatement(rs_local);
        // The device is BAD when it is not found. Access rights are loaded for the found device,
        // and a read failure there also turns the result into BAD.
        if (!sMachine.matches("BAD")) {
            if (initAccessSettings(sMachine)) {
                generateRBAC();
            } else {
                sMachine = "BAD";
            }
        }
        return sMachine;
    }

    public boolean initAccessSettings(String doc_dev_oid) {

        String sSQL = "";
        int index = 0;
        Map<Integer, Object> params = new LinkedHashMap<>();

        sSQL = "select dclist.doc_dev_oid,dclist.usr_grp_oid, dclist.copy_bw, dclist.copy_colour,dclist.print_bw,";
        sSQL += "dclist.print_colour,dclist.admin,dclist.scan_tofile,dclist.scan_tomail,dclist.scan_toefile,dclist.fax,";
        sSQL += "dclist.ifax,dclist.dont_charge,usr_groups.title,usr_groups.everybody, rel_groups_users.user_oid, ";
        sSQL += "rel_groups_departments.group_oid from dclist ";
        sSQL += "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
        sSQL += "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
        sSQL += "left JOIN usr_groups ON dclist.usr_grp_oid=usr_groups.oid ";
        // account_oid is placed into the SQL and everybody=true is bound as the first value. The
        // department clause is added only for a numeric department oid, so BAD or null leaves it
        // out.
        sSQL += "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + account_oid + " OR usr_groups.everybody=?";
        index++;
        params.put(index, true);
        if(account_department_oid!=null && (account_department_oid.trim()).matches("^\\-?\\d+$"))
        {
                        sSQL += " OR rel_groups_departments.department_oid=?"; 
                        index++;
                        params.put(index, Long.parseLong(account_department_oid));  
        }
        // doc_dev_oid is placed into the SQL, and the rows are ordered by group title before
        // setUserAccessRight walks them.
        sSQL +=") AND dclist.doc_dev_oid=" + doc_dev_oid + " ORDER BY usr_groups.title ASC";
        if (setUserAccessRight(sSQL, params)) {
            return true;
        }
        return false;
    }

    private void generateRBAC() {
//        RBAC_CopyPrint
        if (isUser_MachineAdmin()) {
            setRBAC_CopyPrint("admin");
        } else {
            if (isUser_CopyBW() && isUser_PrintBW()) {
                setRBAC_CopyPrint("copyprint");
            } else if (isUser_CopyBW()) {
                setRBAC_CopyPrint("copy");
            } else if (isUser_PrintBW()) {
                setRBAC_CopyPrint("print");
            } else {
                setRBAC_CopyPrint("no");
            }
        }

//        RBAC_Scan
        if (isUser_Scan_toFile() && isUser_Scan_toeFile() & isUser_Scan_toMail()) {
            setRBAC_Scan("filesave_eFiling_emailsend");
        } else if (isUser_Scan_toFile() && isUser_Scan_toeFile()) {
            setRBAC_Scan("filesave_eFiling");
        } else if (isUser_Scan_toFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_filesave");
        } else if (isUser_Scan_toeFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_eFiling");
        } else if (isUser_Scan_toeFile()) {
            setRBAC_Scan("eFiling");
        } else if (isUser_Scan_toFile()) {
            setRBAC_Scan("filesave");
        } else if (isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend");
        } else {
            setRBAC_Scan("no");
        }
//        RBAC_Fax
        if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Fax("faxsend_ifaxsend");
        } else if (isUser_Fax()) {
            setRBAC_Fax("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Fax("ifaxsend");
        } else {
            setRBAC_Fax("no");
        }
//        RBAC_Color
        boolean bColor = false;
        // Colour means either copy or print in colour. For example fax with colour and no iFax
        // gives faxsend_color.
        if (isUser_CopyColor() || isUser_PrintColor()) {
            bColor = true;
        }
        if (isUser_Fax() && isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_faxsend_color");
        } else if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Color("faxsend_ifaxsend");
        } else if (isUser_Fax() && bColor) {
            setRBAC_Color("faxsend_color");
        } else if (isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_color");
        } else if (bColor) {
            setRBAC_Color("color");
        } else if (isUser_Fax()) {
            setRBAC_Color("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Color("ifaxsend");
        } else {
            setRBAC_Color("no");
        }
    }

    private boolean setUserAccessRight(String sSQL, Map<Integer, Object> params) {
        boolean bTrue = false;
        // The rows come from the local connection in title order. Every row that is not stopped
        // overwrites all eleven rights, so the last row applied decides.
        rs_local = runPreparedSQL(sSQL, params, -1);
        String LastAccesProfile = "";
        String ProfileToTest = "";
        boolean stop = false;
        try {
            while (rs_local != null && rs_local.next()) {
                ProfileToTest = tool.checkDataForNull(rs_local.getString("user_oid"), "", true);
                //Ok, if the last was user and this is department we stop this a wrong AR!
                if (LastAccesProfile.equals(getAccount_oid())) {
                    stop = true;
                } else if (LastAccesProfile.equals(getAccount_department_oid()) && ProfileToTest.isEmpty()) {
                    //do not set ar!
                    stop = true;
                } else {
                    //set the last
                    LastAccesProfile = ProfileToTest;
                }
                
                //Now set the AR
                if(!stop)
                {
                    setUser_CopyBW(rs_local.getBoolean("copy_bw"));
                    setUser_CopyColor(rs_local.getBoolean("copy_colour"));
                    setUser_PrintBW(rs_local.getBoolean("print_bw"));
                    setUser_PrintColor(rs_local.getBoolean("print_colour"));
                    setUser_MachineAdmin(rs_local.getBoolean("admin"));
                    
                    setUser_Scan_toFile(rs_local.getBoolean("scan_tofile"));
                    setUser_Scan_toMail(rs_local.getBoolean("scan_tomail"));
                    setUser_Scan_toeFile(rs_local.getBoolean("scan_toefile"));

                    setUser_Fax(rs_local.getBoolean("fax"));
                    setUser_iFax(rs_local.getBoolean("ifax"));
                    
                    setUser_dontCharge(rs_local.getBoolean("dont_charge"));
                }
                else
                {
                    System.out.println("DO NOT SET ACCESS");
                }
            }
            // Returns true even when there are no rows or the query failed and returned null. Only
            // an exception while reading gives false.
            bTrue = true;
            
            //Now do some trace for the setting
            if(LastAccesProfile.equalsIgnoreCase("W") || LastAccesProfile.isEmpty())
            {
                System.out.println("Access right WORLD!");
            }
            else if(LastAccesProfile.equalsIgnoreCase("D") || LastAccesProfile.equals(getAccount_department_oid()))
            {
                System.out.println("Access right DEPARTMENT!");
            }
            else if(LastAccesProfile.equalsIgnoreCase("U") || LastAccesProfile.equals(getAccount_oid()))
            {
                System.out.println("Access right USER!");
            }
            else
            {
                System.out.println("Access right UNKNOW: "+LastAccesProfile);
                
            }
            
            
        } catch (Exception ee) {
            ee.printStackTrace(System.err);
        }

        closeStatement(rs_local);
        return bTrue;
    }


    public String getDepartmentOID(String department) {
        String oid = "-1";
        // The match ignores case, and -1 is returned when there is no row. If Run_Users_SQL fails,
        // rs_users from an earlier query is read instead.
        String sSQL ="Select "+DB.SQLDRIVER.getOID_Departments()+" from departments where lower(department_id)='"+department.toLowerCase().replace("'", "''")+"'";
        Run_Users_SQL(sSQL);
        try{
            rs_users.next();
            oid = rs_users.getString(DB.SQLDRIVER.getOID_Departments());
        }catch(Exception e){
            System.err.println("Depratment not found: "+department);
        }
        return oid;
    }
    
    public String setDepartment(String department, String comment){
        String oid = getDepartmentOID(department);
        // An unknown department is created with a lower-cased id, and its new oid is returned.
        // runPreparedSQL only prints a failed insert, so that oid is returned either way.
        if( oid.equals("-1")){
            try {
                this.Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Departments()));
                long num = this.getCurrentOid(DB.SQLDRIVER.getTable_Departments());
                oid = Long.toString(num);
                String sSQL = "insert into departments ("+DB.SQLDRIVER.getOID_Departments()+", department_id,comments) Values (?, ? ,?)";
                Map<Integer,Object> params = new LinkedHashMap<>();
                params.put(1, num);
                params.put(2, department.toLowerCase());
                params.put(3, comment);
                this.runPreparedSQL(sSQL, params, -1);
            } catch (Exception e) {
                System.err.println("Could not create department: "+department +"\n" + e);
            }
        }
        return oid;
    }
    

    private boolean Get_User_Balance(String sCard){
        return Get_User_Balance(sCard, 0);
    }
    private boolean Get_User_Balance(String sCard, int authMode)
    {
        // These fields are reset before the lookup, so a failed lookup leaves the BAD, zero and
        // false values behind.
        setSAccount("BAD");
        setSFullName("BAD");
        setSCard_ID("BAD");
        setSComment("BAD");
        setAccount_email("BAD");
        setAccount_locale_password("BAD");
        setAccount_departmentName("BAD");
        setCard_backup(0);
        setLimited(true);
        setLdapUser(false);
        setExternal_balance(false);
        setUserOK(false);

        String pincode = "";
        String sFullNameTemp = "";
        boolean bTrue = false;
        
        // Null becomes "", and quotes are doubled because the value is placed into quoted
        // literals.
        sCard = Tools.checkDataForNull(sCard, "", true);
        sCard = sCard.replace("'", "''");
        
        String sSQL = "";
        switch (authMode) {
            // The alias mode matches only alias_login. Every other authMode takes the general
            // search below.
            case Terminal_Standard.LOGIN_KEYBOARD_ALIAS:
                sSQL = "Select "+DB.SQLDRIVER.getOID_Users()+", * from " + DB.SQLDRIVER.getTable_Users() + " where alias_login='" + sCard + "'";
                break;
            default:
                sSQL = "Select "+DB.SQLDRIVER.getOID_Users()+", * from " + DB.SQLDRIVER.getTable_Users() + " where";
                pincode = " or pin='"+sCard+"'";
                String OID;
                // The user_max_card parameter must be numeric. A value of 2 also searches
                // card_id_2.
                int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));
                
                // an "oid_" prefix selects the user directly by its row id
                if (sCard.startsWith("oid_")) {
                    OID = sCard.substring(4, sCard.length());
                    try {
                        sSQL += " " + DB.SQLDRIVER.getOID_Users() + "=" + Long.parseLong(OID.trim());
                    } catch (NumberFormatException e) {
                        // A non-numeric id after oid_ gives 1=0, which matches no row, so the
                        // lookup fails.
                        sSQL += " 1=0";
                    }
                } else {
                    if (nbUserCardsAllowed == 2) {
                        // User id and email are compared in lower case, while card, alias and pin
                        // must match exactly. For example Ab12 finds user_id ab12 or a card stored
                        // exactly as Ab12.
                        sSQL += " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or card_id_2='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'"+pincode;
                    } else {
                        sSQL += " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'"+pincode;
                    }
                }
                break;
        }
        // The quotes are undoubled again so that the log line below shows the text as it was
        // given.
        sCard = sCard.replace("''", "'");
        try {
            setStm_users(conn_users.createStatement());
            rs_users = getStm_users().executeQuery(sSQL);
            // With no row, the first getFloat throws, userOK stays false and false is returned. If
            // several users match, the first row wins.
            rs_users.next();
            
            setAccount_Credit(rs_users.getFloat("credit"));
            setsAccount_Credit_color(rs_users.getFloat("credit_color"));
            setSAccount(rs_users.getString("user_id"));
            setLDAP_Server(rs_users.getString("ldapserver"));
            setLimited(rs_users.getBoolean("limited"));
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setRelease_mode(rs_users.getString("release_mode"));
            // BAD stands for no department and makes the department step below skip.
            account_department_oid = Tools.checkDataForNull(rs_users.getString("department_oid"), "BAD", true);
            setAccount_Project_Handling(rs_users.getInt("create_billing"));
            setShow_Name(Tools.checkDataForNull(rs_users.getString("shown_name"), "BAD", true));
            setSap_login(Tools.checkDataForNull(rs_users.getString("sap_login"), "BAD", true));
            setAlias_login(Tools.checkDataForNull(rs_users.getString("alias_login"), "BAD", true));
            setLang_id(Tools.checkDataForNull(rs_users.getString("lang_id"), "", true));
            setLocked(rs_users.getBoolean("locked"));
            setMax_transaction_value(rs_users.getFloat("max_transac"));
            setCard_backup(rs_users.getFloat("card_backup"));
            // The shown name is shown_name, or fullusername when that is null, or the user id when
            // both are null.
            sFullNameTemp = rs_users.getString("user_id");
            if (rs_users.getString("shown_name") == null) {
                if (rs_users.getString("fullusername") != null) {            
                    sFullNameTemp = rs_users.getString("fullusername");
                }
            } else {
                sFullNameTemp = rs_users.getString("shown_name");
            }
            
            CardID2 = rs_users.getString("card_id_2");
            cardPinCode = rs_users.getString("pin");
            userHomeDirectory = rs_users.getString("home_directory");
            
            setSFullName(sFullNameTemp);
            setSComment(rs_users.getString("comments"));
            setSCard_ID(rs_users.getString("card_id"));
            
            if (rs_users.getString("email") != null) {
                setAccount_email(rs_users.getString("email"));
            }
            
            // A null password keeps BAD from the reset. setUserEdit and setUserADD reuse this
            // value when they are given an empty password.
            if (rs_users.getString("passwd") != null) {
                setAccount_locale_password(rs_users.getString("passwd"));
            }
            
            // From here on the method returns true, even if a later line throws and sets userOK to
            // false.
            bTrue = true;
            
            setLdapUser(rs_users.getBoolean("fromldap"));
            
            // Users that are not from LDAP always get LDAP server 0.
            if (!isLdapUser()) {
                setLDAP_Server("0");
            }
            
            // Each optional column has its own catch, so a missing column leaves only that field
            // at its earlier value.
            try{
                setAccount_ldapdn(Tools.checkDataForNull(rs_users.getString("ldapdn"), "", true));
            }catch(Exception e) {
            }
            try{
               setAccount_defaultPrinter(Tools.checkDataForNull(rs_users.getString("standard_printer"), "", true));
            }catch(Exception e) {
            }
            
            try{
                setExternal_balance(rs_users.getBoolean("external_balance_db"));
            }catch(Exception e) {
            }
            
            
            try{
                mainUI = Tools.checkDataForNull(rs_users.getString("main_ui"), "", true);
            }catch(Exception e) {
                mainUI = "";
            }
            
                    
            try{
                setWebpayTransactionID(Tools.checkDataForNull(rs_users.getString("webpay_transaction_id"), "", true));
            }catch(Exception e) {
                setWebpayTransactionID("");
            }
            
            
            //********************************** GET DEPARTMENT ***********************//
            setAccount_departmentName("");
            // The department query replaces rs_users, so every user column has to be read before
            // this step. A limited department replaces the limited flag and both credits with its
            // own values.
            if (!this.getAccount_department_oid().matches("BAD")) {
                try {
                    if (Run_Users_SQL("Select * from departments where " + DB.SQLDRIVER.getOID_Departments() + "=" + this.getAccount_department_oid())) {
                        rs_users.next();
                        if (rs_users.getString("department_id") != null) {
                            this.setAccount_departmentName(rs_users.getString("department_id"));
                            if(rs_users.getBoolean("limited")){
                                this.setLimited(rs_users.getBoolean("limited"));
                                this.setAccount_Credit(rs_users.getFloat("credit"));
                                this.setsAccount_Credit_color(rs_users.getFloat("credit_color"));
                            }
                        }
                    }
                } catch (Exception e) {
                    System.err.println(this.getSAccount() + " USER HAVE NO DEPARTMENT");
                }
            }
            /********************************** END DEPARTMENT ***********************/
            setUserOK(true);
        } catch (Exception ee) {
            setUserOK(false);
            System.err.println("BAD USER: " + sCard);
        }finally{
            if( getStm_users() != null){
                try{
                    getStm_users().close();
                }catch(Exception e2){}
            }
        }
        return bTrue;
    }
    
    public external_account getExternalAccount(String serviceName){
        // String.valueOf turns a null into the text null, so a null account or service searches
        // for that text.
        String sSQL = "Select * from " +DB.SQLDRIVER.getTable_ExUsers()+ " where user_id='"+String.valueOf(this.getSAccount()).replace("'", "''")+"' and servicename='"+String.valueOf(serviceName).replace("'", "''")+"'";
        return fetchExternalAccount(sSQL);
    }
    
   public external_account getExternalAccount(String serviceName, String externalID){
        String sSQL;
        sSQL = "Select * from " +DB.SQLDRIVER.getTable_ExUsers()+ " where external_id='"+String.valueOf(externalID).replace("'", "''")+"' and servicename='"+String.valueOf(serviceName).replace("'", "''")+"'";
        return fetchExternalAccount(sSQL);
    }
    
    private external_account fetchExternalAccount(String sSQL){
        external_account ex = null;
        // The decryption key is derived from the current account name and the two Sek_Key
        // parameters. This is true also when the row was found by external id.
        String Key1 = this.Get_GespageExternal_Par("Sek_Key01", "");
        String Key2 = this.Get_GespageExternal_Par("Sek_Key02", "");
        
        this.Run_External_SQL(sSQL);
        String sSessionKey = enc.doCreateStringEncryptionHash(this.getSAccount(), Key1 + Key2);
        GepsEncryptDecrypt en = new GepsEncryptDecrypt(sSessionKey);

        try {
            // No row makes getString throw, so null is returned.
            rs_external.next();
            ex = new external_account();
            ex.setAccountID(Tools.checkDataForNull(rs_external.getString("user_id"), "", true));
            ex.setExternal_reserved_balance(rs_external.getFloat("reserved_balance"));
            ex.setExternal_max_credit(rs_external.getFloat("max_credit"));
            ex.setExternal_balance(rs_external.getFloat("balance"));
            ex.setExternal_Password(en.decryptString(Tools.checkDataForNull(rs_external.getString("external_password"), "", true)));
            ex.setExternal_UserName(Tools.checkDataForNull(rs_external.getString("external_id"), "", true));
            ex.setExternal_SingeSignOn(rs_external.getBoolean("singelsignon"));
            ex.setExternal_servicename(Tools.checkDataForNull(rs_external.getString("servicename"), "", true));
            ex.setExternal_services_to_handle(rs_external.getInt("services_to_handle"));
        } catch (Exception e) {
            ex = null;
        }
        return ex;
    }

    public boolean setAddEditExternalAccount(String external_id, String external_password, String servicename){
        return setAddEditExternalAccount(false, external_id, external_password, servicename);
    }
    
    public boolean setAddEditExternalAccount(boolean select_service_from_external_id,String external_id, String external_password, String servicename) {
        boolean bTrue = false;
        // This first lookup is replaced in both branches below.
        external_account ex = this.getExternalAccount(servicename);
        
        if(select_service_from_external_id){
            ex = this.getExternalAccount(servicename,external_id);
        }else{
            ex = this.getExternalAccount(servicename);
        }
        
        // No row means a new account. The oid sequence is advanced on the local connection and the
        // row is inserted on the external one, with the password as given.
        if (ex == null ) {
            String sSQL = "Insert into "+DB.SQLDRIVER.getTable_ExUsers()+" ( %s user_id,external_id, external_password,servicename) values( %s '" + 
                    String.valueOf(this.getSAccount()).replace("'", "''") + "','" + String.valueOf(external_id).replace("'", "''") + "','" + String.valueOf(external_password).replace("'", "''") + "','" + String.valueOf(servicename).replace("'", "''") + "')";
            String id = "";
            try{
                this.Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_ExUsers()));
                id = Long.toString(this.getCurrentOid(DB.SQLDRIVER.getTable_ExUsers()));
            }catch(Exception e){}
            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_ExUsers()+",", id+",");
            this.Run_External_SQL(sSQL);
            bTrue = true;
        } else {
            try {
                // An empty password reuses the value fetchExternalAccount returned, which is the
                // decrypted text.
                if (external_password.isEmpty()) {
                    external_password = ex.getExternal_Password();
                }
                // The update runs with manual commit. Both the success path and the rollback turn
                // autocommit back on, and the update is keyed on the current account and service
                // even when the lookup used the external id.
                conn_external.setAutoCommit(false);
                PreparedStatement update_account_to = conn_external.prepareStatement("update "+DB.SQLDRIVER.getTable_ExUsers()+" set external_id = ?,external_password = ? where user_id= ? and servicename = ?");
                update_account_to.setString(1, external_id);
                update_account_to.setString(2, external_password);
                update_account_to.setString(3, this.getSAccount());
                update_account_to.setString(4, servicename);
                update_account_to.executeUpdate();
                conn_external.commit();
                conn_external.setAutoCommit(true);
                bTrue = true;
            } catch (Exception e) {
                try{
                conn_external.rollback();
                conn_external.setAutoCommit(true);
                }catch(Exception N){}
            }
        }
        return bTrue;
    }
    
    public void setDelete_ExternalService(String service){
        // Deletes the current account's row for this service. The second form deletes by external
        // id regardless of the account.
        String sSQL = "DELETE FROM " +DB.SQLDRIVER.getTable_ExUsers()+ " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND user_id='" + String.valueOf(this.getSAccount()).replace("'", "''") + "'";
        this.Run_External_SQL(sSQL);
    }
    
    public void setDelete_ExternalService(String service,String externalID){
        String sSQL;
            sSQL = "DELETE FROM " +DB.SQLDRIVER.getTable_ExUsers()+ " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND external_id='" + String.valueOf(externalID).replace("'", "''") + "'";
            this.Run_External_SQL(sSQL);
    }
    
    public String setUserEdit(String sAccount, String fullname, String passwd, String email, String card_id, String lang, String alias, String showName, String sap, String comment, String department,boolean encryptCard) {
        // Any of these three fields that trips TestForSQLInjections is stored as bad_input.
        fullname = this.TestForSQLInjections(fullname);
        email = this.TestForSQLInjections(email);
        card_id = this.TestForSQLInjections(card_id);
        
        String sData = "BAD_DATA";
        CryptUnix cry = new CryptUnix();
        // A non-empty password is hashed with CryptUnix. An empty one keeps the password Get_User
        // loaded, so the same account must have been loaded before.
        String crypt_passwd = cry.crypt(passwd);
        
        if (passwd.isEmpty()) {
            crypt_passwd = this.getAccount_locale_password();
        }
        
        // A null or empty department becomes 0. A non-numeric department throws at setInt, which
        // rolls back.
        department = Tools.checkDataForNull(department, "0", true);
        if(department.isEmpty()) department = "0";
        try {
            conn_users.setAutoCommit(false);
            PreparedStatement update_account_to = conn_users.prepareStatement("update users set passwd = ?,fullusername = ?, card_id = ?,email = ?,lang_id = ?, alias_login=?,shown_name=?, sap_login=?, comments=?, department_oid=?  where user_id= ?");
            update_account_to.setString(1, crypt_passwd);
            update_account_to.setString(2, fullname);
            update_account_to.setString(3, card_id);

            update_account_to.setString(4, email);
            update_account_to.setString(5, lang);
            update_account_to.setString(6, alias);
            update_account_to.setString(7, showName);
            update_account_to.setString(8, sap);
            update_account_to.setString(9, comment);
            update_account_to.setInt(10, Integer.valueOf(department));
            update_account_to.setString(11, sAccount);
            update_account_to.executeUpdate();
            conn_users.commit();
            conn_users.setAutoCommit(true);
            // After the commit the account is loaded again, so the fields show the saved values.
            Get_User(sAccount);
            sData = "Transfer ok";
            update_account_to.close();
        } catch (Exception e) {
            e.printStackTrace();
            try{
                conn_users.rollback();
                conn_users.setAutoCommit(true);
            }catch(Exception N){}
        }
        return sData;
    }
    
    public static String setNullToEmpty(String x){
        if(x==null) x ="";
        return x;
    }
    
    /**
     * synchronized only serialises calls on this one instance.
     */
    public synchronized boolean setUserADD(String sAccount, String fullname, String passwd, String email, String card_id, String lang, String alias, String showName, String sap, String comment, String department,boolean encryptCard,boolean limited) {
        boolean bTrue = false;
        long num = 0;
        CryptSHA1 cryptSHA = new CryptSHA1();
        
        String crypt_passwd = "";
        
        // An empty password takes the loaded account's stored hash. Any other password is hashed
        // with CryptSHA1, unlike setUserEdit, which uses CryptUnix.
        if (passwd.isEmpty()) {
            crypt_passwd = this.getAccount_locale_password();
        } else {
            crypt_passwd = cryptSHA.getSHA1(passwd);
        }
        department = Tools.checkDataForNull(department, "", true);
        // An empty department is stored as -1. A non-numeric department throws
        // NumberFormatException to the caller before the try.
        int deparpment_oid=-1;
        if(department.isEmpty()) department=null;
        else deparpment_oid=Integer.parseInt(department);
        
        try {
            this.Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Users()));
            num = this.getCurrentOid(DB.SQLDRIVER.getTable_Users());
            String sSQL = "Insert into users ("+DB.SQLDRIVER.getOID_Users()+",passwd,fullusername, card_id,email,lang_id, alias_login,shown_name, sap_login, comments, department_oid, user_id, limited, credit,ldapserver) values ";
            int index = 0;
            index++;
            // Thirteen markers and then literal zeros for credit and ldapserver. index starts at 1
            // and follows the column order, from the oid to limited.
            sSQL+="(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0,0)";
            Map <Integer,Object> params = new LinkedHashMap<>();
            params.put(index, num );index++;
            params.put(index, setNullToEmpty(crypt_passwd) );index++;
            params.put(index, setNullToEmpty(fullname) );index++;
            params.put(index, setNullToEmpty(card_id) );index++;
            params.put(index, setNullToEmpty(email) );index++;
            params.put(index, setNullToEmpty(lang) );index++;
            params.put(index, setNullToEmpty(alias) );index++;
            params.put(index, setNullToEmpty(showName) );index++;
            params.put(index, setNullToEmpty(sap) );index++;
            params.put(index, setNullToEmpty(comment) );index++;
            params.put(index, deparpment_oid );index++;
            params.put(index, setNullToEmpty(sAccount) );index++;
            params.put(index, limited );
            this.runPreparedSQL(sSQL, params, -1);
            // Returns true even when the insert failed, because runPreparedSQL only prints errors.
            bTrue = true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return bTrue;
    }
    
    public boolean setUserDelete(String sAccount) {
        boolean bTrue = false;
        String sSQL = "";
        // Run_Users_SQL counts the driver's No results were returned error as success, so a DELETE
        // that ran returns true.
        sSQL = "DELETE FROM users WHERE user_id  =  '" + String.valueOf(sAccount).replace("'", "''") + "'";
        bTrue = this.Run_Users_SQL(sSQL);
        return bTrue;
    }

	/**
	 * Used to do the internal credit transfer without any price calculation
	 * @param iAmount - the amount to be transfered
	 * @param sUsername - the user name whose credit is changed
	 * @param sTransact_id - the transaction id
	 * @param BalanceAction - 1 adds the amount, 2 sets the credit to the amount, any other value subtracts it
	 * @param log_tran - a boolean indicates to log the transfer event or not.
	 * @param sComment - a string indicates the source of transfer
	 * @param testOnly - if this transfer is used for testing or not
	 * @param actual_amount_inserted - actual money amount logged with the transfer
	 * @return "Transfer ok" on success, the error text on failure, or "No data" if nothing was done
	 */
	public String Do_Transfer(float iAmount, String sUsername, String sTransact_id,
							  int BalanceAction, boolean log_tran,
							  String sComment, boolean testOnly,
							  Double actual_amount_inserted) {

		String sData = "No data";
		String sSQL = "";
		System.err.println("Do_Transer: testOnly = " + testOnly + " , " + "iAmount = " + iAmount + " , BalanceAction = " + BalanceAction + ", sComment = " + sComment + " , sUsername = " + sUsername + ", sTransact_id = " + sTransact_id);

		// A test call, or a zero amount with any action other than set, changes nothing and
		// returns No data. An amount of 0 with action 2 sets both credits to 0.
		if (!testOnly && (iAmount != 0 || BalanceAction == 2)) {
			// MessageFormat fills {0} and {1} with the two assignments. The template contains no
			// quotes, which MessageFormat would treat specially.
			sSQL = "update users set {0}, {1}, last_credit_date = ? where lower(user_id)= ?";

			String sCredit = "credit = credit - ?";
			String sCreditColor = "credit_color = credit_color - ?";

			try {
				conn_users.setAutoCommit(false);
				// Action 1 adds, 2 sets and any other value subtracts. For example action 1 with 5
				// gives credit = credit + 5 and credit_color = credit_color + 5, because both get
				// the same amount.
				if (BalanceAction == 1) {
					sCredit = "credit = credit + ?";
					sCreditColor = "credit_color = credit_color + ?";
				} else if (BalanceAction == 2) {
					sCredit = "credit = ?";
					sCreditColor = "credit_color = ?";
				}
				sSQL = MessageFormat.format(sSQL, sCredit, sCreditColor);

				PreparedStatement update_account = conn_users.prepareStatement(sSQL);
				update_account.setFloat(1, iAmount);
				update_account.setFloat(2, iAmount);
				update_account.setTimestamp(3, new Timestamp(System.currentTimeMillis()));

				// The user is matched in lower case on both sides.
				update_account.setString(4, sUsername.toLowerCase());
				update_account.executeUpdate();
				conn_users.commit();
				conn_users.setAutoCommit(true);
				sData = "Transfer ok";
			} catch (Exception e) {
				System.err.println(e);
				sData = e.toString() + "\n";
				try {
					conn_users.rollback();
					conn_users.setAutoCommit(true);
				} catch (Exception ee) {
					sData += ee.toString();
				}
			}
			// Only a successful update is logged. Get_User first reloads the account, so Log_Data
			// records the new balance.
			if (sData.matches("Transfer ok")) {
				if (log_tran) {
					Get_User(sUsername);
					Log_Data(iAmount, sUsername, sTransact_id, BalanceAction, "INTERNAL ACCOUNT: " + sComment, false, null, actual_amount_inserted);
				}
			}
		}
		System.err.println("[payment troubleshooting] " + sData + " query " + sSQL + " user " + sUsername + " credit amount " + iAmount);
		return sData;
	}

	public boolean doReservExternal(float iAmount, external_account ex) {
		boolean isOK = false;

		// The reserved balance is replaced by the amount, not added to it.
		String sSQL = "update " + DB.SQLDRIVER.getTable_ExUsers() + " set reserved_balance = ? where user_id= ? and servicename=?";
		try
		{
			// A closed connection is only logged. setAutoCommit then throws, and the catch rolls
			// back and returns false.
			if (conn_external.isClosed()) {
				System.out.println("doReservExternal: DB CONNECTION CLOSED");

			}

			conn_external.setAutoCommit(false);
			PreparedStatement update_account = conn_external.prepareStatement(sSQL);
			update_account.setFloat(1, iAmount);
			update_account.setString(2, ex.getAccountID());
			update_account.setString(3, ex.getExternal_servicename());
			update_account.executeUpdate();

			conn_external.commit();
			conn_external.setAutoCommit(true);

			isOK = true;

		}
		catch (Exception e)
		{
			System.err.println(e);
			try
			{
				conn_external.rollback();
				conn_external.setAutoCommit(true);
			}
			catch (Exception ee)
			{

				System.err.println(ee);
			}

		}
		return isOK;
	}

	/**
	 * Logs data to the Accounting table.
	 *
	 * @param PagesAllowedBW              - number of B&W Pages allowed
	 * @param PagesAllowedColor           - number of Color pages allowed
	 * @param price                       - the cost of the print
	 * @param duplex                      - Print job was duplex or no
	 * @param docType                     - the doc type - PS PCL ... etc
	 * @param format                      - page format - A4 A3 ...etc
	 * @param comments                    - job comments
	 * @param sUserName                   - user of the job
	 * @param sDepartment                 - user's or assigned department
	 * @param sProjectName                - assigned project
	 * @param sPrinterName                - printer job was sent to
	 * @param doc_name                    - the document name
	 */
	public void LogToAccounting(float PagesAllowedBW, float PagesAllowedColor,
								float price, boolean duplex, String docType,
								String format, String comments, String sUserName,
								String sDepartment, String sProjectName,
								String sPrinterName, String doc_name) {

		String id = "";
		try {
			// If the sequence step throws, id stays "" and Long.parseLong below throws
			// NumberFormatException to the caller. getCurrentOid's Long.MIN_VALUE still parses.
			Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTableAccounting()));
			id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTableAccounting()));
		} catch (Exception e) {
			//errors are ignored here
		}
		int index = 0;
		Map<Integer, Object> params = new LinkedHashMap<>();
		StringBuilder query = new StringBuilder("INSERT INTO accounting(");
		StringBuilder values = new StringBuilder("VALUES(");

		query.append(DB.SQLDRIVER.getOIDAccounting());
		query.append(", ");
		index++;
		params.put(index, Long.parseLong(id));
		values.append("?,");

		// A column and its marker are added together only when the value is given, so index always
		// matches the marker count.
		if (sUserName != null) {
			query.append("user_id, ");
			index++;
			params.put(index, sUserName);
			values.append("?,");
		}

		if (sDepartment != null) {
			query.append("department_id, ");
			index++;
			params.put(index, sDepartment);
			values.append("?,");
		}

		if (sProjectName != null) {
			query.append("charging_id, ");
			index++;
			params.put(index, sProjectName);
			values.append("?,");
		}

		if (sPrinterName != null) {
			query.append("sending_station, ");
			index++;
			params.put(index, sPrinterName);
			values.append("?,");
		}

		// The full name comes from the loaded account, not from a parameter.
		if (sFullName != null) {
			query.append("fullusername, ");
			index++;
			params.put(index, sFullName);
			values.append("?,");
		}

		// Page counts are written only when above zero and are truncated, for example 2.9 becomes
		// 2.
		if (PagesAllowedBW > 0) {
			query.append("page_bw, ");
			index++;
			params.put(index, (int) PagesAllowedBW);
			values.append("?,");
		}

		if (PagesAllowedColor > 0) {
			query.append("page_colour, ");
			index++;
			params.put(index, (int) PagesAllowedColor);
			values.append("?,");
		}

		if (format != null) {
			query.append("format, ");
			index++;
			params.put(index, format);
			values.append("?,");
		}

		query.append("price, ");
		index++;
		params.put(index, price);
		values.append("?,");

		if (sPrinterName != null) {
			query.append("doc_dev_id, ");
			index++;
			params.put(index, sPrinterName);
			values.append("?,");
		}
		if (docType != null) {
			query.append("doc_type, ");
			index++;
			params.put(index, docType);
			values.append("?,");
		}
		query.append("doc_title, ");
		index++;
		// The title is comments, a colon and the document name, for example job:report.pdf. A null
		// comment gives null:report.pdf.
		params.put(index, comments + ":" + doc_name);
		values.append("?,");

		query.append("duplex, ");
		index++;
		params.put(index, duplex);
		values.append("?,");

		query.append("release_date, issuing_date)");
		// release_date and issuing_date get the same timestamp.
		Date now = new Timestamp(System.currentTimeMillis());
		index++;
		params.put(index, now);
		index++;
		params.put(index, now);
		values.append("?,?)");

		query.append(values);

		runPreparedSQL(query.toString(), params, -1);
	}

	/**
	 * Reads the current value of the sequence kept for the given table in sequence_ids.
	 *
	 * @param tableName - table inspected for OID.
	 * @return the sequence value, or Long.MIN_VALUE if none was read
	 */
	public long getCurrentOid(String tableName) {
		// Long.MIN_VALUE is returned when nothing is read.
		long currentOid = Long.MIN_VALUE;
		ResultSet rs = null;
		// Reads MAX(next_id), so callers run the getNextSequence_ids statement first to advance
		// it.
		String query="SELECT MAX(next_id) FROM sequence_ids WHERE seq_name = ?";
		Map<Integer, Object> param = new HashMap<>();
		param.put(1, tableName);
		try {
			rs = runPreparedSQL(query, param, 1);
			if (rs != null && rs.next()) {
				currentOid = rs.getLong(1);
				closeStatement(rs);
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		return currentOid;
	}

	/**
	 * Function to log all txn.
	 *
	 * @param webpay_amount  - amount of transfered
	 * @param webpay_user    - the user of transfer
	 * @param webpay_txnId   - the transaction id
	 * @param BalanceAction  - 1 add, 2 set, any other value deduct
	 * @param sComment       - the information of external system.
	 * @param external_account - if it is for internal account or external account
	 * @param ex             - an external account object
	 * @param actual_amount_inserted - actual money amount inserted by external accounting source
	 */

	public void Log_Data(float webpay_amount, String webpay_user, String webpay_txnId,
						 int BalanceAction, String sComment, boolean external_account, external_account ex,
						 Double actual_amount_inserted) {
		//a deduction is logged as a negative amount
		if (BalanceAction == 0) {
			// Action 0 stores a deduction as a negative amount, for example 2.5 becomes -2.5,
			// while an amount that is already negative stays as it is. Other actions keep the
			// sign, including values other than 1 and 2 that are still labelled SUBSTRACT.
			if (!tool.isNumberNagative(webpay_amount)) {
				String sTemp = Float.toString(webpay_amount);
				sTemp = "-" + sTemp;
				webpay_amount = Float.parseFloat(sTemp);
			}
		}

		String sNewCredit = "0";
		String sNewCreditColor = "0";
		// External logging takes the balance from ex and keeps the colour credit at 0. ex must not
		// be null here, because this line is outside the try.
		if (external_account) {
			sNewCredit = Float.toString(ex.getExternal_balance());
		} else {
			sNewCredit = Float.toString(getAccount_Credit());
			sNewCreditColor = Float.toString(getsAccount_Credit_color());
		}

		int index = 0;
		Map<Integer, Object> params = new LinkedHashMap<>();
		String sSQL = "Insert into credit_history (";
		try {
			// The history sequence is advanced on the local connection with no parameters, and its
			// value is read back as the row's oid.
			runPreparedSQL(DB.SQLDRIVER.getNextSequence_ids("credit_history"), null, -1);
			long num = getCurrentOid("credit_history");

			String operator = "SUBSTRACT";
			if (BalanceAction == 1) {
				operator = "ADD";
			} else if (BalanceAction == 2) {
				operator = "SET";
			}
			String op_type = "Undefined";
			if (providerId != null) {
				op_type = "Web_cb";
			}
			String source = "";
			if (providerId != null) {
				source = providerId;
			}

			index++;
			params.put(index, num);
			index++;
			params.put(index, webpay_user);
			index++;
			// The same amount goes into delta and delta_color, and limited is always written as
			// true.
			params.put(index, webpay_amount); // delta
			index++;
			params.put(index, webpay_amount); // delta_color
			index++;
			params.put(index, Double.parseDouble(sNewCredit)); // final_credit
			index++;
			params.put(index, Double.parseDouble(sNewCreditColor)); // final_credit_color
			index++;
			params.put(index, true);
			index++;
			params.put(index, webpay_txnId);
			index++;
			params.put(index, sComment); // information of external system.
			index++;
			params.put(index, source); // source
			index++;
			params.put(index, op_type); //op_type
			index++;
			params.put(index, operator); // operator
			index++;
			params.put(index, actual_amount_inserted); // actual_amount_inserted

			sSQL += DB.SQLDRIVER.getOID_CreditHistory() + ",user_id, delta, delta_color, final_credit, final_credit_color, " +
					"limited, webpay_transaction_id, comment, modif_date, source, op_type, operator," +
					" actual_amount_inserted) values(?, ?, ?, ?, ?, ?, " +
					" ?, ?, ?, CURRENT_TIMESTAMP, " +
					" ?, ?, ?, ? )";
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		runPreparedSQL(sSQL, params, -1);
	}

	/**
	 * Function to return selected doc_dev.
	 *
	 * @param Rows              - number of rows to view (pagenate)
	 * @param onlyVisible       - ignored, all printers are shown
	 * @param onlyCloudPrinter  - show only cloud software printers
	 * @param onlyFormServer    - show only printers whose name starts with this prefix
	 * @param guestGroup        - guest group of this printer.
	 * @param onlyLocalPrinters - show only local USB printers
	 * @return the List of Doc_Dev printers
	 */
	public List getDoc_dev_devices(int Rows, boolean onlyVisible, boolean onlyCloudPrinter, String onlyFormServer, String guestGroup, boolean onlyLocalPrinters) {
		String sAccess = "";
		// build the search data
		String sSQL = "";

		// The flag is replaced before use, so the caller's value has no effect.
		onlyVisible = false; //show all


		Map<Integer, Object> params = new LinkedHashMap<>();
		int paramIndex = 0;

		//we select the oid of devices from rel tables
		if (guestGroup != null && !guestGroup.trim().isEmpty()) {
			//guest user or non-authenticated user
			sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
			sSQL += "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
			sSQL += "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
			sSQL += "WHERE (dclist.usr_grp_oid=-1 ";
			// A numeric guest group is matched as a department. Otherwise only devices open to
			// every group (-1) are selected.
			if (guestGroup.trim().matches("^\\-?\\d+$")) {
				sSQL += "OR rel_groups_departments.department_oid=?";
				paramIndex++;
				params.put(paramIndex, Long.parseLong(guestGroup.trim()));
			}
			sSQL += ") ";

		} else {
			//user group
			sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
			sSQL += "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
			sSQL += "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
			// account_oid is placed into the SQL as it is. The department clause is added only for
			// a numeric department oid.
			sSQL += "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid= " + account_oid;

			if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$")) {
				sSQL += " OR  rel_groups_departments.department_oid=?";
				paramIndex++;
				params.put(paramIndex, Long.parseLong(account_department_oid.trim()));
			}
			sSQL += ") ";
		}

		// A device counts only if at least one of the four print or copy rights is granted.
		sSQL += " AND (print_bw=? OR print_colour=? OR copy_bw=? OR copy_colour=?)";
		paramIndex++;
		params.put(paramIndex, true);
		paramIndex++;
		params.put(paramIndex, true);
		paramIndex++;
		params.put(paramIndex, true);
		paramIndex++;
		params.put(paramIndex, true);

		rs_local = runPreparedSQL(sSQL, params, -1);
		params.clear();
		paramIndex = 0;

		//build a list with "oid"
		try {
			// Each allowed oid matches the device itself or any device whose model_oid points to
			// it. For example oids 4 and 9 give oid=4 or model_oid=4 or oid=9 or model_oid=9.
			while (rs_local != null && rs_local.next()) {
				String oid = Tools.checkDataForNull(rs_local.getString("doc_dev_oid"), "", true);
				if (!oid.isEmpty()) {
					if (sAccess.isEmpty()) {
						//first
						sAccess = " " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
						sAccess += " or model_oid=" + rs_local.getString("doc_dev_oid");
					} else {
						sAccess += " or " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
						sAccess += " or model_oid=" + rs_local.getString("doc_dev_oid");
					}
				}
			}
		} catch (Exception ex) {
			System.err.println(ex);
		}
		closeStatement(rs_local);

		// With no matching oid, no device is allowed, so only the filler rows are returned.
		if (!sAccess.isEmpty()) {
			//we already have an oid...
			sAccess = " WHERE (" + sAccess + ") AND";
		} else {
			//no oid that matches this group tree...
			sAccess += " WHERE 1=0 AND";
		}

		// Only controlled, non-model devices with capability P or CP are listed.
		sAccess += " is_model=? AND control=? AND (device_cap='P' or device_cap='CP') ";
		paramIndex++;
		params.put(paramIndex, false);
		paramIndex++;
		params.put(paramIndex, true);


		if (onlyCloudPrinter) {
			sAccess += " AND cp_printer=?";
			paramIndex++;
			params.put(paramIndex, true);
		}

		if (StringUtils.isNotEmpty(onlyFormServer)) {
			//only form server related printers
			sAccess += " AND LOWER(doc_dev_id) LIKE LOWER(?) ";
			paramIndex++;
			// The form server text is used as a case-insensitive prefix, for example fs1 becomes
			// fs1%. A % or _ inside it still works as a wildcard.
			params.put(paramIndex, onlyFormServer + "%");
		}

		if (onlyLocalPrinters) {
			//only form local printer type
			sAccess += " AND spool_type = 0";
		}

		// send the select statment
		sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", * from doc_devices" + sAccess;
		// Sorted by full device id before the group prefix is stripped below.
		sSQL += " order by doc_dev_id ASC";
		doc_device doc_dev;
		List list = new ArrayList();

		rs_local = runPreparedSQL(sSQL, params, -1);
		try
		{

			boolean bEven = true;
			while (rs_local != null && rs_local.next())
			{
				doc_dev = new doc_device();
				doc_dev.setPrinter_oid(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
				doc_dev.setPrinter_functions(rs_local.getString("device_cap"));
				doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));
				doc_dev.setPrinter_available(rs_local.getBoolean("available"));

				doc_dev.setPrinter_name(rs_local.getString("doc_dev_id"));
				doc_dev.setFullPrinterName(rs_local.getString("doc_dev_id"));
				doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));
				doc_dev.setTerminal_oid(rs_local.getString("obvaren_oid"));
				doc_dev.setPrinter_print_banner(rs_local.getBoolean("print_banner"));
				doc_dev.setPrinter_duplex(rs_local.getBoolean("duplex_unit"));
				doc_dev.setPrinter_category(rs_local.getString("category"));
				doc_dev.setPrinter_comments(Tools.checkDataForNull(rs_local.getString("comments"), "", true));
				doc_dev.setPrinter_location(Tools.checkDataForNull(rs_local.getString("location"), "", true));
				doc_dev.setPrinter_cloudPrinter(rs_local.getBoolean("cp_printer"));

				// Only the part after the first slash is kept as the shown name, for example
				// grp/P1 becomes P1 and a/b/c becomes b. The full id stays in fullPrinterName.
				if (doc_dev.getPrinter_name() != null && doc_dev.getPrinter_name().contains("/")) {
					//strip family name here.
					final String[] sp = doc_dev.getPrinter_name().split("\\/");
					doc_dev.setPrinter_name(sp[1]);
				}

				doc_dev.setPrinter_control(rs_local.getBoolean("control"));
				doc_dev.setPrinter_snmp_printing(rs_local.getBoolean("snmp_printing"));
				doc_dev.setPrinter_snmp_status(rs_local.getString("snmp_status"));
				doc_dev.setPrinter_price_profiles_oid(rs_local.getString("price_profiles_oid"));
				doc_dev.setPrinter_agent_fk(rs_local.getInt("agent_fk"));

				doc_dev.setPrinter_printer_infos(rs_local.getString("printer_infos"));
				doc_dev.setPrinter_model_oid(rs_local.getString("model_oid"));
				doc_dev.setPrinter_is_model(rs_local.getBoolean("is_model"));
				doc_dev.setPrinter_spool_type(rs_local.getInt("spool_type"));


				if (bEven)
				{
					bEven = false;
					doc_dev.setRow_class("evenrow_");
				}
				else
				{
					bEven = true;
					doc_dev.setRow_class("oddrow_");
				}

				list.add(doc_dev);
			}

			// The padding rows clear more fields than the real rows set and continue the row
			// parity.
			int extra_row = tool.getClacRemainingRows(Rows, list.size());
			if(list.isEmpty()) {
				extra_row = Rows;
			}
			if (extra_row > 0)
			{
				//add these to finish off the page...
				for (int i = 1; i <= extra_row; i++)
				{
					doc_dev = new doc_device();
					doc_dev.setPrinter_oid("");
					doc_dev.setPrinter_functions("");
					doc_dev.setPrinter_ink("");
					doc_dev.setPrinter_available(false);
					doc_dev.setPrinter_management_protocol("");
					doc_dev.setPrinter_ip("");
					doc_dev.setTerminal_oid("");
					doc_dev.setPrinter_ping(false);
					doc_dev.setPrinter_print_banner(false);
					doc_dev.setPrinter_name("");
					doc_dev.setFullPrinterName("");
					doc_dev.setPrinter_rp("");
					doc_dev.setPrinter_protocol("");
					doc_dev.setPrinter_category("");
					doc_dev.setPrinter_comments("");
					doc_dev.setPrinter_compatibility_type("");
					doc_dev.setPrint_driver(false);
					doc_dev.setPrinter_location("");
					doc_dev.setPrinter_clientname("");
					doc_dev.setPrinter_mobilename("");
					doc_dev.setPrinter_fastprint(false);

					if (bEven)
					{
						bEven = false;
						doc_dev.setRow_class("evenrow_");
					}
					else
					{
						bEven = true;
						doc_dev.setRow_class("oddrow_");
					}
					list.add(doc_dev);
				}
			}

		}
		catch (Exception ex)
		{
			System.err.println(ex);
		}
		closeStatement(rs_local);

		return list;
	}


	public String getPrinterSession(String sPrinterName,
			doc_device doc_dev) {
		String sSQL;
		String sPrinterSession = "NO_Printer";

		// The document lifetime comes from the expiration parameter, and -1 is used when it is
		// missing.
		doc_dev.setDocument_ttl(Get_Gespage_Par("expiration", "-1"));

		// The id is matched exactly and the IP in lower case. Quotes are doubled because both
		// values are placed into literals.
		String sPrinterNameSql = sPrinterName.replace("'", "''");
		sSQL = "Select "
				+ DB.SQLDRIVER.getOID_DocDevices()
				+ ",*  from doc_devices where (doc_dev_id='" + sPrinterNameSql + "' or lower(doc_dev_ip) = '"
				+ sPrinterNameSql.toLowerCase() + "')";
		Run_Local_SQL(sSQL);

		try {
			// For kiosk no device row is read, and doc_dev keeps the values the caller gave it.
			if (!sPrinterName.equals("kiosk")) {
				while (rs_local.next()) {

					doc_dev.setFullPrinterName(tool.checkDataForNull(rs_local
							.getString("doc_dev_id"), "", true));

					doc_dev.setPrinter_oid(rs_local
							.getString(DB.SQLDRIVER.getOID_DocDevices()));

					doc_dev.setPrinter_functions(rs_local
							.getString("device_cap"));

					doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));

					// Availability is taken from the control column, and it decides between
					// OK_Printer and Off_Printer below.
					doc_dev
							.setPrinter_available(rs_local
									.getBoolean("control"));

					doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));

					doc_dev.setTerminal_oid(rs_local.getString("obvaren_oid"));

					doc_dev.setPrinter_clientname(tool.checkDataForNull(
							rs_local.getString("doc_dev_ip"), "", true));

					doc_dev.setPrinter_mobilename(tool.checkDataForNull(
							rs_local.getString("obvaren_oid"), "", true));

					doc_dev.setPrinter_name(tool.checkDataForNull(rs_local
							.getString("doc_dev_id"), "", true));

					doc_dev.setPrinter_cloudPrinter(rs_local
							.getBoolean("cp_printer"));

					doc_dev
							.setPrinter_price_profiles_oid(rs_local
									.getString("price_profiles_oid"));
					doc_dev.setPrinter_is_model(rs_local
							.getBoolean("is_model"));

					doc_dev.setPrinter_model_oid(rs_local
							.getString("model_oid"));
					doc_dev.setPrinter_spool_type(rs_local
							.getInt("spool_type"));

					// Rows without a terminal are logged and the search goes on. The first row
					// with a terminal stops it, and if none has one, the last row's values remain.
					if (doc_dev.getTerminal_oid() == null
							|| doc_dev.getTerminal_oid().isEmpty()
							|| doc_dev.getTerminal_oid().equals("0")) {
						System.err.println("PRINTER: "
								+ doc_dev.getFullPrinterName()
								+ " HAVE NO TERMINAL");
						System.err.println("TERMINAL OID: "
								+ doc_dev.getTerminal_oid());
						System.err.println("PRINTER IP/DNSNAME: "
								+ doc_dev.getPrinter_ip());
					} else {
						break;
					}
				}
			}

			sPrinterSession = "NO_Terminal";

			if (doc_dev.getTerminal_oid() != null
					&& !doc_dev.getTerminal_oid().isEmpty()) {
				// The inner join requires a cocad_product row. Without one, next() finds nothing,
				// the first getString throws, and NO_Terminal is returned.
				sSQL = "SELECT *,obvaren_devices."
						+ DB.SQLDRIVER.getOID_ObvarenDevices()
						+ ", cocad_product.name FROM obvaren_devices INNER JOIN cocad_product ON obvaren_devices.prod_id=cocad_product.cocad_product_oid  where obvaren_devices."
						+ DB.SQLDRIVER.getOID_ObvarenDevices() + "="
						+ doc_dev.getTerminal_oid();
				Run_Local_SQL(sSQL);
				rs_local.next();

                doc_dev.setTerminal_autooff(tool.checkDataForNull(rs_local
                        .getString("auto_off"), "", true));

				doc_dev.setTerminal_printall(rs_local.getBoolean("print_all"));

				doc_dev.setTerminal_manual(rs_local
						.getBoolean("manual_printing"));

				doc_dev.setTerminal_type(rs_local.getString("java_applet"));

				doc_dev.setTerminal_ip(rs_local.getString("dev"));

				doc_dev.setTerminalObvarenIP(rs_local.getString("obvaren_ip"));

				doc_dev.setTerminal_cardReader(tool.checkDataForNull(rs_local
						.getString("card_reader"), "", true));

				// options LDAP de la carte; les erreurs sont ignorées
				try {
					doc_dev
							.setLdapCardField(tool
									.checkDataForNull(rs_local
											.getString("ldap_card_field"), "",
											true));
					doc_dev
							.setLdap_SearchUser(tool
									.checkDataForNull(rs_local
											.getString("ldap_search_user"), "",
											true));
					doc_dev
							.setUser_attribut(tool
									.checkDataForNull(rs_local
											.getString("user_attribut"), "",
											true));
				} catch (Exception e) {
				}

				doc_dev.setTerminal_tandem_doc_oid(tool.checkDataForNull(
						rs_local.getString("tandem_doc_oid"), "", true));

				doc_dev.setTerminal_card_profile(tool.checkDataForNull(rs_local
						.getString("profile"), "", true));

				doc_dev.setTerminal_copier_if(tool.checkDataForNull(rs_local
						.getString("copier_if"), "", true));

				doc_dev.setTerminal_dhcp(rs_local.getBoolean("dhcp"));

				doc_dev.setTerminal_gateway(tool.checkDataForNull(rs_local
						.getString("gateway"), "", true));

				doc_dev.setTerminal_netmask(tool.checkDataForNull(rs_local
						.getString("netmask"), "", true));

				doc_dev.setTerminal_online_mode(rs_local
						.getBoolean("online_mode"));

				doc_dev.setTerminal_print_asc(rs_local
						.getBoolean("print_asc"));

				doc_dev.setTerminal_printserver(tool.checkDataForNull(rs_local
						.getString("printserver"), "", true));

				doc_dev.setTerminal_use_ssl(rs_local.getBoolean("use_ssl"));

				doc_dev.setTerminal_devID(tool.checkDataForNull(rs_local
						.getString("dev"), "", true));

				doc_dev.setTerminal_prodID(rs_local.getInt("prod_id"));

                doc_dev.setTerminal_CocadName(tool.checkDataForNull(rs_local
                        .getString("name"), "", true));

				// srn and number_to_print are optional, and a missing column leaves both unset.
				try {
					doc_dev.setTerminal_srn(rs_local.getInt("srn"));
					doc_dev.setTerminal_number_to_printer(rs_local
							.getInt("number_to_print"));
				} catch (Exception e) {
				}
				
				doc_dev.setMonitorFax(rs_local.getBoolean("fax"));
				doc_dev.setMonitorScan(rs_local.getBoolean("scan"));
				doc_dev.setMonitorPrint(rs_local.getBoolean("manage_print"));
				doc_dev.setMonitorCopy(rs_local.getBoolean("copy"));
				
				// Only an available device gets its compatible printer list loaded.
				if (doc_dev.isPrinter_available()) {
					sPrinterSession = "OK_Printer";
					getCompatiblePrinters(doc_dev);
				} else {
					sPrinterSession = "Off_Printer";
				}
			}
		} catch (Exception e) {
			System.err.println(e + "\nCould not get printer session for printer: " + sPrinterName);
		}
		return sPrinterSession;
	}

	private void getCompatiblePrinters(doc_device doc_dev) {
		String sSQL;
		// NO_Compatible is set first, so the device carries that value while the lookup runs.
		String sPrinter_OID = "NO_Compatible";
		doc_dev.setSCompatiblePrinters(sPrinter_OID);

		try {
			sSQL = "Select dest_printer_oid from compatible_printers where src_printer_oid="
					+ doc_dev.getPrinter_oid();
			Run_Local_SQL(sSQL);
			while (rs_local.next()) {
				// A destination equal to the source itself gives ALL_Compatible and ends the
				// collection. Otherwise the oids are joined with colons; for example rows 8 and 9
				// for source 7 give 8:9, and rows 8 and 7 give ALL_Compatible.
				if (!sPrinter_OID.matches("ALL_Compatible")) {
					if ((rs_local.getString("dest_printer_oid").trim()).matches(doc_dev
							.getPrinter_oid())) {
						sPrinter_OID = "ALL_Compatible";
					} else if (sPrinter_OID.matches("NO_Compatible")) {
						sPrinter_OID = rs_local.getString("dest_printer_oid").trim();
					} else {
						sPrinter_OID = sPrinter_OID
								+ ":"
								+ rs_local.getString("dest_printer_oid").trim();
					}

				}
			}
		} catch (Exception ex) {
		}

		doc_dev.setSCompatiblePrinters(sPrinter_OID);
	}

	@Deprecated
	public String getActivitySum(String Type, String sDec) {
		String sData = "", sSQL = "";
		// Sums pages and price for the current account, and the type ALL adds no doc_type filter.
		// The result text is pages&price.
		sSQL = "Select SUM(page_bw+page_colour) as page_quantity, SUM(price) as price from accounting where user_id='"
				+ getSAccount() + "'";
		if (!Type.matches("ALL")) {
			sSQL += " AND doc_type='" + Type + "'";
		}

		sData = calculate_sum(sSQL, sDec);

		return sData.trim();
	}

	public String getFirstLogEntry() {
		String sDate, sSQL;
		Map<Integer, Object> param = new LinkedHashMap<>();
		sDate = "";
		param.put(1, sAccount);

		// Runs on the local connection, and "" is returned when there are no rows or an error.
		sSQL = "select MIN(issuing_date) as issuing_date from accounting where user_id=? ";
		rs_accounting = runPreparedSQL(sSQL, param, 1);

		try {
			if (rs_accounting != null && rs_accounting.next()) {
				sDate = tool.doFormatDate(rs_accounting
						.getTimestamp("issuing_date"), false);
				closeStatement(rs_accounting);
			}
		} catch (Exception e) {
		}

		return sDate;
	}

	private String calculate_sum(String sSQL, String sDec) {
		String sSum_temp1 = "0", sSum_temp2 = "0";

		// This is the one summing query that runs on the accounting connection.
		Run_Accounting_SQL(sSQL);
		try {
			rs_accounting.next();
			// No matching rows give null sums. getString's null then throws on trim, and both
			// parts stay 0.
			sSum_temp1 = rs_accounting.getString(1).trim();
			sSum_temp2 = rs_accounting.getString(2).trim();
		} catch (Exception e) {
		}

		// The price is formatted by tool.checkPriceDec, for example 12&3.50. A value that is not a
		// number throws NumberFormatException to the caller.
		sSum_temp2 = tool.checkPriceDec(Float.parseFloat(sSum_temp2),sDec);

		return sSum_temp1 + "&" + sSum_temp2;
	}


	public boolean setOperatorBalance(String Operator, String sAmount,
			int func, int command, String sSearchObject, String sLimit,
			String sSQL_Group_Management, String CardID) {
		boolean bTrue = true;
		int iAction = 0;
		String sCommentOP = "", sSQL = "";
		ResultSet rs_operator = null;

		// With the database flag false nothing runs, and true is still returned.
		if (isGespage_Database_OK) {

			// Commas become dots and signs are removed, so -1,50 becomes 1.50. The command alone
			// decides whether the amount is added, subtracted or set.
			if (!sAmount.isEmpty()) {
				sAmount = sAmount.replaceAll(",", ".");
				sAmount = sAmount.replaceAll("\\-", "");
				sAmount = sAmount.replaceAll("\\+", "");
			}

			// determining operator comment
			switch (command) {
			// Set absolute value
			case 2:
				// Commands 2, 3 and 4 map to Do_Transfer actions 2, 1 and 0 and to the SQL
				// fragment used by funcs 4 and 5. Other commands leave the fragment empty and the
				// action 0.
				iAction = 2;
				sCommentOP = "New balance set by operator " + Operator;
				sSQL = "set credit = ? ,limited = ? where ";
				break;
			// Set + delta
			case 3:
				iAction = 1;
				sCommentOP = "Balance added by operator " + Operator;
				sSQL = "set credit = credit + ? ,limited = ? where ";
				break;
			// Set - delta
			case 4:
				iAction = 0;
				sCommentOP = "Balance withdrawal by operator " + Operator;
				sSQL = "set credit = credit - ? ,limited = ? where ";
				break;
			}

			try {
				switch (func) {
				// un utilisateur unique
				case 1:
					// One user. An amount with limit t or an empty limit is transferred, and limit
					// f calls Do_Transfer with a zero add and an unlimited note instead.
					if (!sAmount.isEmpty()
							&& (sLimit.matches("t") || sLimit.isEmpty())) {
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
					} else if (sLimit.matches("f")) {
						Do_Transfer(0.00f, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false,null);
					}

					if (!sLimit.isEmpty()) {
						// The limit text t or f is bound with Types.OTHER, like every
						// Run_Users_SQL value.
						Run_Users_SQL("update users set limited=? where user_id=?", sLimit, sSearchObject);
					}
					break;
				// par département
				case 2:
					// Looks up the department oid by its id, then lists that department's users.
					Run_Users_SQL("Select " + DB.SQLDRIVER.getOID_Departments() + " from departments where department_id=?", sSearchObject);
					rs_users.next();
					String sOID = rs_users.getString(DB.SQLDRIVER.getOID_Departments());

					Run_Users_SQL("Select * from users Where department_oid="
							+ sOID);

					// rs_operator keeps this user list, because Do_Transfer's reload and the limit
					// update assign new result sets to rs_users rather than changing this one.
					rs_operator = rs_users;

					while (rs_operator.next()) {
						// set objective amount delta
						if (!sAmount.isEmpty()
								&& (sLimit.matches("t") || sLimit.isEmpty())) {
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
						} else if (sLimit.matches("f")) {
							Do_Transfer(0.00F, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
						}

						if (sLimit.matches("t") || sLimit.matches("f")) {
							Run_Users_SQL("update users set limited=? where user_id=?", sLimit,
									rs_operator.getString("user_id").trim());
						}
						// Pauses 100 ms after each user.
						Thread.sleep(100);
					}

					break;
				// par groups auquels un utilisateur appartient
				case 3:

					// The group filter is placed after WHERE as given. Without it, every user is
					// processed.
					if (sSQL_Group_Management != null
							&& !sSQL_Group_Management.isEmpty()) {
						sSQL = "Select user_id from users where "
								+ sSQL_Group_Management;
					} else {
						sSQL = "Select user_id from users";
					}

					Run_Users_SQL(sSQL);

					rs_operator = rs_users;

					while (rs_operator.next()) {
						if (!sAmount.isEmpty()
								&& (sLimit.matches("t") || sLimit.isEmpty())) {
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
						} else if (sLimit.matches("f")) {
							Do_Transfer(0.00F, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
						}

						if (sLimit.matches("t") || sLimit.matches("f")) {
							Run_Users_SQL("update users set limited=? where user_id=?", sLimit,
									rs_operator.getString("user_id").trim());
						}
						Thread.sleep(100);
					}

					break;
				// crédit d'un département
				case 4:
					// Applies the command's set fragment to a whole department, binding amount,
					// limit and department id in that order.
					Run_Users_SQL("update departments " + sSQL
							+ " department_id=?", sAmount, sLimit, sSearchObject);
					break;
				// code de billing
				case 5:
					// Applies the same fragment to a billing code chosen by its id.
					Run_Users_SQL("update billing_codes " + sSQL
							+ " billing_id =?", sAmount, sLimit, sSearchObject);
					break;
				// un utilisateur unique, avec sa carte
				case 6:

					// Works like func 1 but also writes the card id, together with the limit when
					// the limit is t or f.
					if (!sAmount.isEmpty()
							&& (sLimit.matches("t") || sLimit.isEmpty())) {
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
					} else if (sLimit.matches("f")) {
						Do_Transfer(0.00F, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false,null);
					}

					if (sLimit.matches("t") || sLimit.matches("f")) {
						Run_Users_SQL("update users set limited=?, card_id=? where user_id=?", sLimit, CardID,
								sSearchObject);
					} else if (sLimit.isEmpty()) {
						Run_Users_SQL("update users set card_id=? where user_id=?", CardID, sSearchObject);
					}
					break;

				}// switch

			} catch (Exception ex) {
				ex.printStackTrace(System.err);
				bTrue = false;
			}

		}

		return bTrue;
	}

	/*
	 * registers a print driver package and returns its oid, or "BAD"
	 */

	public String setCreatePrintDriver(String Modell,
									   String Manufacture, String Type, boolean internal,
			String file_name, String comments, String op, String arch, boolean quite_mode) {

		String returnInfo = "BAD";
		String sLocation = "";

		// Quotes are removed from the manufacturer name because it is placed into a quoted
		// literal.
		Manufacture = Manufacture.replaceAll("\\'", "");
		String sSQL = "SELECT "
				+ DB.SQLDRIVER.getOID_DocDevicesManufacture()
				+ ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='"
				+ Manufacture.toLowerCase() + "'";

		// The first match gives the manufacturer oid and driver location. No match falls back to
		// the row named unknown.
		Run_Local_SQL(sSQL);

		try {
			rs_local.next();
			Manufacture = rs_local.getString(DB.SQLDRIVER
					.getOID_DocDevicesManufacture());
			sLocation = rs_local.getString("location_driver").trim();
		} catch (Exception ex) {
			try {
				sSQL = "SELECT "
						+ DB.SQLDRIVER.getOID_DocDevicesManufacture()
						+ ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='unknown'";
				Run_Local_SQL(sSQL);
				rs_local.next();
				Manufacture = rs_local.getString(DB.SQLDRIVER
						.getOID_DocDevicesManufacture());
				sLocation = rs_local.getString("location_driver").trim();
			} catch (Exception e) {
			}
		}

		// A type is guessed from the model name only when none was given. For example Generic PCL
		// 6 gives PCL, Text Only gives RAW, and a name matching nothing leaves it empty.
		if (Type.isEmpty()) {
			// XPS is tested before PS, which its name also holds.
			if (Modell.toLowerCase().indexOf("xps") >= 0) {
				Type = "XPS";
			} else if (Modell.toLowerCase().indexOf("ps") >= 0) {
				Type = "PS";
			} else if (Modell.toLowerCase().indexOf("pcl") >= 0) {
				Type = "PCL";
			} else if (Modell.toLowerCase().indexOf("hpgl") >= 0) {
				Type = "HPGL";
			} else if (Modell.toLowerCase().indexOf("text") >= 0) {
				Type = "RAW";
			} else if (Modell.toLowerCase().indexOf("gdi") >= 0) {
				Type = "GDI";
			} else if (Modell.toLowerCase().indexOf("ppd") >= 0) {
				Type = "PPD";
			}
		}

		sSQL = "INSERT INTO print_driver_package ( %s package_id,manufacture_oid,type,internal,file_name,location,comments,operating_system,arch_system, quite_mode )";
		sSQL += " VALUES ( %s ?,?,?,?,?,?,?,?,?,?)";

		String id = "";

		try {
			Run_Local_SQL(DB.SQLDRIVER
					.getNextSequence_ids(DB.SQLDRIVER
							.getTable_PrintDriverPackage()));
			id = Long.toString(getCurrentOid(DB.SQLDRIVER
					.getTable_PrintDriverPackage()));
		} catch (Exception e) {
		}

		// Gives tool.formatString the oid column name and the new id for the two %s markers.
		sSQL = tool.formatString(sSQL, DB.SQLDRIVER
				.getOID_PrintDriverPackage()
				+ ",", id + ",");

		boolean inserted;
		// Every value is bound with Types.OTHER, with the booleans passed as the strings true and
		// false. A failed insert returns BAD.
		try (PreparedStatement ps = prepareLocal(sSQL, Modell, Manufacture, Type, String.valueOf(internal), file_name,
				sLocation, comments, op, arch, String.valueOf(quite_mode))) {
			ps.executeUpdate();
			inserted = true;
		} catch (Exception e) {
			inserted = false;
		}
		if (inserted) {
			// The new row is read back by its own oid; other packages may share the file name.
			try {
				rs_local = prepareLocal("SELECT "
						+ DB.SQLDRIVER.getOID_PrintDriverPackage()
						+ " from print_driver_package WHERE " + DB.SQLDRIVER.getOID_PrintDriverPackage()
						+ "=?", id).executeQuery();
				rs_local.next();
				returnInfo = rs_local.getString(DB.SQLDRIVER
						.getOID_PrintDriverPackage());
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
		}
		return returnInfo;
	}

    public String setCreatePrintDriverConfig(String version, String comments, String printer_model, String setupfile, String printer_port, String port_type, String config_file, String location, boolean remove_installed, boolean remove_installed_web, boolean default_printer, String server_ip, boolean install_popup, String status, String print_driver_package_oid) {

        String returnInfo = "BAD";
        String id = "";

        String sSQL = "select doc_devices_manufacture.location_cfg from doc_devices_manufacture INNER JOIN print_driver_package on manufacture_oid=doc_devices_manufacture." + DB.SQLDRIVER.getOID_DocDevicesManufacture() + " WHERE print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=?";
        // The config location of the package's manufacture replaces the given location
        try {
            this.rs_local = prepareLocal(sSQL, print_driver_package_oid).executeQuery();
            this.rs_local.next();
            // If the lookup finds nothing, the location given by the caller is kept.
            location = this.rs_local.getString("location_cfg").trim();
        } catch (Exception e) {
        }

        sSQL = "INSERT INTO print_driver_config ( %s version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)";
        sSQL += " VALUES ( %s ";
        sSQL += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        sSQL += ")";

        try {

            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverConfig()));
            id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverConfig()));

        } catch (Exception e) {
        }

        // Gives tool.formatString the oid column name and the new id for both %s markers.
        sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_PrintDriverConfig() + ",", id + ",");
        boolean inserted;
        // Fifteen values fill the fifteen markers in column order, with the booleans passed as
        // strings.
        try (PreparedStatement ps = prepareLocal(sSQL, version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, String.valueOf(remove_installed), String.valueOf(remove_installed_web), String.valueOf(default_printer), server_ip, String.valueOf(install_popup), status, print_driver_package_oid)) {
            ps.executeUpdate();
            inserted = true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            inserted = false;
        }
        if (inserted) {
            try {
                // The new row is found again through the oid it was given, as other rows may have
                // the same config_file. "BAD" is returned if the insert or this lookup fails.
                rs_local = prepareLocal("SELECT " + DB.SQLDRIVER.getOID_PrintDriverConfig() + " from print_driver_config WHERE " + DB.SQLDRIVER.getOID_PrintDriverConfig() + "=?", id).executeQuery();
                rs_local.next();
                returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverConfig());
            } catch (Exception e) {
            }

        }

        return returnInfo;
    }

    public void setDeleteAllProfiles(String[] prfOID, String doc_dev_oid) {

        String AndNot = " ";

        // A null list deletes nothing, and an empty array deletes every profile of the device.
        if (prfOID != null & !doc_dev_oid.isEmpty()) {
            Object[] values = new Object[prfOID.length + 1];
            values[0] = doc_dev_oid;
            for (int i = 0; i <= prfOID.length - 1; i = i + 1) {

                // One exclusion is added for each listed oid. For example {3, 8} gives
                // doc_dev_oid=? AND NOT (oid=?) AND NOT (oid=?), with the device oid bound first.
                AndNot = AndNot + " AND NOT (" + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?)";
                values[i + 1] = prfOID[i];

            }
            String sSQL = "Delete from doc_devices_profiles where doc_dev_oid=?" + AndNot;
            try (PreparedStatement ps = prepareLocal(sSQL, values)) {
                ps.executeUpdate();
            } catch (Exception e) {
                if (isDebugSQLERROR()) {
                    e.printStackTrace(System.err);
                }
            }
        }

    }

    public void setCreatePrinterProfile(String doc_dev_oid, String prn_drv_cfg_oid, String doc_dev_id, String type, String comment, String install_value, boolean active, String oid, boolean default_printer) {

        doc_dev_id = tool.checkDataForNull(doc_dev_id, "", true);
        comment = tool.checkDataForNull(comment, "", true);
        // Spaces in the id become underscores, for example Floor 2 P1 becomes Floor_2_P1.
        doc_dev_id = doc_dev_id.replaceAll("\\ ", "_");

        String sSQL = "";
        Object[] values;

        // An empty oid inserts a new profile. The insert does not write default_printer.
        if (tool.checkDataForNull(oid, "", true).isEmpty()) {
            sSQL = "INSERT INTO doc_devices_profiles ( %s doc_dev_oid,prn_drv_cfg, doc_dev_id,type,comments,installation_value,active) VALUES ( %s ";
            sSQL = sSQL + " ?,?,?,?,?,?,?)";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, type, comment, install_value, String.valueOf(active)};
            String id = "";

            try {

                this.Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
            } catch (Exception e) {
            }

            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_DocDevicesProfiles() + ",", id + ",");
        } else {

            // A MASTER profile keeps its stored doc_dev_id, and only other types update it.
            if (type.matches("MASTER")) {
                sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, comments=?, type=?,installation_value=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
                values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, comment, type, install_value, String.valueOf(active), String.valueOf(default_printer), oid};
            } else {
                sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, doc_dev_id=?, comments=?, installation_value=?, type=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
                values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, comment, install_value, type, String.valueOf(active), String.valueOf(default_printer), oid};
            }

        }

        try (PreparedStatement ps = prepareLocal(sSQL, values)) {
            ps.executeUpdate();
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
        }
    }

    public String getUpdatePrinterDriver(String profile_oid, String real_printerName, String Clientname, String installedVersion) {

        String sSQL = "select doc_devices_profiles.active, print_driver_config.version from doc_devices_profiles INNER JOIN print_driver_config ON print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + "=doc_devices_profiles.prn_drv_cfg WHERE doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
        String sVersion = "";
        boolean bActive = false;
        String returnValue = "";
        try {

            PreparedStatement ps = prepareLocal(sSQL, profile_oid);
            this.setStm_local(ps);
            this.rs_local = ps.executeQuery();
            this.rs_local.next();
            // A missing profile is logged, and bActive stays false.
            sVersion = tool.checkDataForNull(this.rs_local.getString("version"), "", true);
            bActive = this.rs_local.getBoolean("active");

        } catch (Exception e) {
            System.err.println("IPDM Error cant find printer: " + real_printerName);
        } finally {
            if (this.getStm_local() != null) {
                try {
                    this.getStm_local().close();
                } catch (Exception e) {
                }
            }
        }

        /*
         Returns "" when no version is set, otherwise "ok", "update" or "delete"
         */
        if (bActive) {
            if (sVersion.isEmpty()) {
                returnValue = "";

            } else {

                if (sVersion.matches(installedVersion.trim())) {
                    returnValue = "ok";
                } else {
                    returnValue = "update";
                }
            }

        } else {
            returnValue = "delete";
        }

        return returnValue;
    }

    public List getPrinterManufactures() {

        List manufactures = new ArrayList();
        manufactureList mfl = null;
        String sSQL = "select " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", * from doc_devices_manufacture order by manufacture_id ASC";
        // Every manufacturer, sorted by its id. The result set is left in rs_local.
        this.Run_Local_SQL(sSQL);

        try {
            while (rs_local.next()) {

                mfl = new manufactureList();

                mfl.setManufactureOID(rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture()));
                mfl.setManufactureName(rs_local.getString("manufacture_id"));
                mfl.setManufactureDriverLocation(rs_local.getString("location_driver"));
                mfl.setManufactureConfigLocation(rs_local.getString("location_cfg"));
                mfl.setManufactureComments(rs_local.getString("comments"));

                manufactures.add(mfl);
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }

        return manufactures;
    }

    public List getAutoInstallPrinter(String OP, String Arch) {

        List profileOids = new ArrayList();
        String OID = "";
        String sSQL;
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;

        try {
            sSQL = "select doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + " ";
            sSQL += "from doc_devices_profiles, print_driver_package,print_driver_config where doc_devices_profiles.prn_drv_cfg=print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " and print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=print_driver_config.print_driver_package_oid ";
            // Active profiles whose package matches the architecture and system and whose
            // installation value contains all in any case.
            sSQL += "and print_driver_package.arch_system=? and print_driver_package.operating_system=? and doc_devices_profiles.active=? and LOWER(doc_devices_profiles.installation_value) LIKE '%all%'";

            index += 1;
            params.put(index, Arch);
            index += 1;
            params.put(index, OP);
            index += 1;
            params.put(index, true);

            this.rs_local = this.runPreparedSQL(sSQL, params, -1);

            while (this.rs_local != null && this.rs_local.next()) {
                OID = this.rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesProfiles()).trim();
                profileOids.add(OID);
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

        closeStatement(rs_local);

        return profileOids;
    }

    public List getPrintDriverPackages(String ManufactureOID, String OP, String Arch) {

        List prnDrvPackage = new ArrayList();
        String LastIDPointer = "";
        manufactureDrvPackageList mfdp = null;

        // The join gives one row per configuration, so a package appears once for each config with
        // that config's setupfile and oid. DISTINCT covers all selected columns.
        String sSQL = "Select DISTINCT print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + ", print_driver_package.*,  print_driver_config.setupfile, print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " as cfg_oid from print_driver_package JOIN print_driver_config on print_driver_config.print_driver_package_oid=print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + " where print_driver_package.manufacture_oid=? and print_driver_package.operating_system=? and print_driver_package.arch_system=? order by package_id ASC";
        try {
            this.rs_local = prepareLocal(sSQL, ManufactureOID, OP, Arch).executeQuery();
            while (this.rs_local.next()) {
                LastIDPointer = this.rs_local.getString("package_id").trim();
                mfdp = new manufactureDrvPackageList();
                mfdp.setDrvPackageArch(rs_local.getString("arch_system"));
                mfdp.setDrvPackageComments(rs_local.getString("comments"));
                mfdp.setDrvPackageFileName(rs_local.getString("file_name"));
                mfdp.setDrvPackageInternalDriver(rs_local.getBoolean("internal"));
                mfdp.setDrvPackageName(LastIDPointer);
                mfdp.setDrvPackageOID(rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverPackage()));
                mfdp.setDrvPackageOperatingSystem(rs_local.getString("operating_system"));
                mfdp.setDrvPackageQuiteMode(rs_local.getBoolean("quite_mode"));
                mfdp.setDrvPackageType(rs_local.getString("type"));
                mfdp.setDrvPackageManufactureOID(rs_local.getString("manufacture_oid"));
                mfdp.setDrvPackageLocation(rs_local.getString("location"));
                mfdp.setSetupFile(rs_local.getString("setupfile"));
                mfdp.setConfigOID(rs_local.getString("cfg_oid"));
                prnDrvPackage.add(mfdp);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }

        closeStatement(rs_local);

        return prnDrvPackage;
    }

    public List getPrinterDriverConfig(String drvPackageOID) {

        List prnDrvConfig = new ArrayList();
        manufactureDrvConfigList mfdc = null;

        // The configurations of one package, ordered by their comments. The result is left open in
        // rs_local.
        String sSQL = "select " + DB.SQLDRIVER.getOID_PrintDriverConfig() + ", * from print_driver_config Where print_driver_package_oid=? order by comments ASC";
        try {
            this.rs_local = prepareLocal(sSQL, drvPackageOID).executeQuery();
            while (rs_local.next()) {

                mfdc = new manufactureDrvConfigList();

                mfdc.setDrvConfigComments(rs_local.getString("comments"));
                mfdc.setDrvConfigModel(rs_local.getString("printer_model"));
                mfdc.setDrvConfigPrnOID(rs_local.getString("print_driver_package_oid"));
                mfdc.setDrvConfigVersion(rs_local.getString("version"));
                prnDrvConfig.add(mfdc);
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }

        return prnDrvConfig;
    }

    private PreparedStatement prepareLocal(String sql, Object... values) throws SQLException {
        // Values are bound by position from 1, each with Types.OTHER. The caller must close the
        // returned statement.
        PreparedStatement ps = conn_local.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i], Types.OTHER);
        }
        return ps;
    }

    public ResultSet Run_Accounting_SQL(String SQL_Command) {

        // On failure the previous rs_accounting is returned, because only a success replaces it.
        try {
            Statement stmt_accounting = conn_accounting.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_accounting = stmt_accounting.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
        }
        return this.getRs_accounting();
    }

    public boolean Run_External_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        Statement stmt_external = null;
        try {
            // Any exception gives false. This includes the error the driver raises when an INSERT
            // or DELETE runs through executeQuery, after the statement has run.
            stmt_external = conn_external.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_external = stmt_external.executeQuery(SQL_Command);
        } catch (Exception e) {
            // No result set came back, so nothing reads from this statement again.
            try {
                stmt_external.close();
            } catch (Exception ee) {
            }
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            bRun_OK = false;
        }

        return bRun_OK;
    }

    public float getAccount_Credit() {
        return sAccount_Credit;
    }

    public void setAccount_Credit(float aSAccount_Credit) {
        this.sAccount_Credit = aSAccount_Credit;
    }

    public float getsAccount_Credit_color() {
        return sAccount_Credit_color;
    }

    public void setsAccount_Credit_color(float sAccount_Credit_color) {
        this.sAccount_Credit_color = sAccount_Credit_color;
    }

    public String getSAccount() {
        return sAccount;
    }

    public void setSAccount(String aSAccount) {

        try {
            // A null argument throws inside trim, and the catch keeps the previous account.
            this.sAccount = aSAccount.trim();
        } catch (NullPointerException e) {
        }
    }

    public String getSFullName() {
        return sFullName;
    }

    public void setSFullName(String aSFullName) {
        try {
            // A null full name becomes "".
            this.sFullName = aSFullName.trim();
        } catch (NullPointerException e) {
            sFullName = "";
        }
    }

    public String getSCard_ID() {
        return sCard_ID;
    }

    public void setSCard_ID(String aSCard_ID) {
        this.sCard_ID = tool.checkDataForNull(aSCard_ID, "", true);
    }

    public void setSCard_ID2(String aSCard_ID2) {
        this.CardID2 = tool.checkDataForNull(aSCard_ID2, "", true);

    }

    public String getSComment() {
        return sComment;
    }

    public void setSComment(String aSComment) {
        try {
            // A null comment keeps the previous value.
            this.sComment = aSComment.trim();
        } catch (NullPointerException e) {
        }
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public String getLDAP_Server() {
        return LDAP_Server;
    }

    public void setLDAP_Server(String LDAP_Server) {
        // A null or blank server is stored as 0.
        if (LDAP_Server == null) {
            LDAP_Server = "0";
        } else {
            if (LDAP_Server.trim().isEmpty()) {
                LDAP_Server = "0";
            }
        }
        this.LDAP_Server = LDAP_Server;
    }

    public String getRelease_mode() {
        return release_mode;
    }

    public void setRelease_mode(String release_mod) {
        this.release_mode = release_mod;
    }

    public String getAccount_oid() {
        return account_oid;
    }

    public void setAccount_oid(String account_oid) {
        this.account_oid = account_oid;
    }

    public boolean isPrintOutCostOK() {
        return printOutCostOK;
    }

    public void setPrintOutCostOK(boolean printOutCostOK) {
        this.printOutCostOK = printOutCostOK;
    }

    public ResultSet getRs_users() {
        return rs_users;
    }

    public ResultSet getRs_accounting() {
        return rs_accounting;
    }

    public ResultSet getRs_external() {
        return rs_external;
    }

    public ResultSet getRs_local() {
        return rs_local;
    }

    public ResultSet getRs_extra() {
        return rs_extra;
    }

    public void setRs_extra(ResultSet extra) {
        this.rs_extra = extra;
    }

    public void close_db(String SessionName) {

        // Clears the pool flag so that isDBConnectionOPEN checks the connections again, then
        // closes external, users, accounting and local in that order.
        setUsingJDBC(false);
        setStopExternal(SessionName);
        setStopUsers(SessionName);
        setStopAccounting(SessionName);
        setStopLocal(SessionName);
    }

    public boolean isUser_CopyBW() {
        return user_CopyBW;
    }

    public void setUser_CopyBW(boolean user_CopyBW) {
        this.user_CopyBW = user_CopyBW;
    }

    public boolean isUser_PrintBW() {
        return user_PrintBW;
    }

    public void setUser_PrintBW(boolean user_PrintBW) {
        this.user_PrintBW = user_PrintBW;
    }

    public boolean isUser_CopyColor() {
        return user_CopyColor;
    }

    public void setUser_CopyColor(boolean user_CopyColor) {
        this.user_CopyColor = user_CopyColor;
    }

    public boolean isUser_PrintColor() {
        return user_PrintColor;
    }

    public void setUser_PrintColor(boolean user_PrintColor) {
        this.user_PrintColor = user_PrintColor;
    }

    public boolean isUser_Scan_toFile() {
        return user_Scan_toFile;
    }

    public void setUser_Scan_toFile(boolean user_Scan_toFile) {
        this.user_Scan_toFile = user_Scan_toFile;
    }

    public boolean isUser_Scan_toeFile() {
        return user_Scan_toeFile;
    }

    public void setUser_Scan_toeFile(boolean user_Scan_toeFile) {
        this.user_Scan_toeFile = user_Scan_toeFile;
    }

    public boolean isUser_Scan_toMail() {
        return user_Scan_toMail;
    }

    public void setUser_Scan_toMail(boolean user_Scan_toMail) {
        this.user_Scan_toMail = user_Scan_toMail;
    }

    public boolean isUser_iFax() {
        return user_iFax;
    }

    public void setUser_iFax(boolean user_iFax) {
        this.user_iFax = user_iFax;
    }

    public boolean isUser_Fax() {
        return user_Fax;
    }

    public void setUser_Fax(boolean user_Fax) {
        this.user_Fax = user_Fax;
    }

    public String getRBAC_CopyPrint() {
        return RBAC_CopyPrint;
    }

    public void setRBAC_CopyPrint(String RBAC_CopyPrint) {
        this.RBAC_CopyPrint = RBAC_CopyPrint;
    }

    public String getRBAC_Scan() {
        return RBAC_Scan;
    }

    public void setRBAC_Scan(String RBAC_Scan) {
        this.RBAC_Scan = RBAC_Scan;
    }

    public String getRBAC_Fax() {
        return RBAC_Fax;
    }

    public void setRBAC_Fax(String RBAC_Fax) {
        this.RBAC_Fax = RBAC_Fax;
    }

    public String getRBAC_Color() {
        return RBAC_Color;
    }

    public void setRBAC_Color(String RBAC_Color) {
        this.RBAC_Color = RBAC_Color;
    }

    public boolean isUser_MachineAdmin() {
        return user_MachineAdmin;
    }

    public void setUser_MachineAdmin(boolean user_MachineAdmin) {
        this.user_MachineAdmin = user_MachineAdmin;
    }

    public String getAccount_email() {
        // A null email is returned as "".
        return tool.checkDataForNull(account_email, "", true);
    }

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

    public void setAccount_department_oid(String account_department_oid) {
        // A null or empty department oid is stored as 0. Get_User_Balance writes the field
        // directly and can store BAD.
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

    public String getAccount_departmentName() {
        // The BAD sentinel from a failed lookup is returned as "".
        account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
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

    public TerminalPriceList getPriceListMFP(String sPrinterOID, String priceProfile) {
        TerminalPriceList plist = new TerminalPriceList();
        try {
            String sSQL;
            String column = "doc_dev_oid";
            String oid = sPrinterOID;
            // A non-empty price profile selects prices by profile, and the printer oid is then not
            // used.
            if (priceProfile != null) {
                if (!priceProfile.isEmpty()) {
                    // we have a profile - we skip the check for the printer_oid
                    column = "price_profiles_oid";
                    oid = priceProfile;
                }
            }
            sSQL = "SELECT * FROM prices WHERE " + column + "=? ORDER BY " + DB.SQLDRIVER.getOID_Prices();
            // A new local connection replaces conn_local on every call.
            Get_SQL_Data(true, false, false, false);
            PreparedStatement ps = conn_local.prepareStatement(sSQL);
            setStm_local(ps);
            // A null oid is bound as a null BIGINT, which matches no row and leaves the list
            // empty.
            if (oid == null) {
                ps.setNull(1, java.sql.Types.BIGINT);
            } else {
                ps.setLong(1, Long.parseLong(oid.trim()));
            }
            setRs_local(ps.executeQuery());

            float price, duplexDiscount;
            while (getRs_local().next()) {
                // Missing values default to the DEFAULT format, the driver's colour-and-BW ink and
                // the CP function.
                String sFormat = tool.checkDataForNull(getRs_local().getString("format"), DocumentType.DEFAULT.name(), true);
                String sInk = tool.checkDataForNull(getRs_local().getString("ink"), DB.SQLDRIVER.getDocDeviceInk_ColorAndBW(), true);
                String sFunction = tool.checkDataForNull(getRs_local().getString("doc_type"), PrinterFunctionType.CP.name(), true);
                price = getRs_local().getFloat("price_per_page");
                duplexDiscount = getRs_local().getFloat("duplex_discount");
                // Rows with the DEFAULT format also set the default price and duplex discount.
                if (sFormat.equalsIgnoreCase(DocumentType.DEFAULT.name())) {
                    plist.setDefaultPrice(price, duplexDiscount);
                }
                // Only rows for function C or CP are added to the price table.
                if (sFunction.equalsIgnoreCase(PrinterFunctionType.C.name()) || sFunction.equalsIgnoreCase(PrinterFunctionType.CP.name())) {
                    plist.setPrice(DocumentType.formatValue(sFormat), InkType.forValue(sInk), PrinterFunctionType.printerFunctionValue(sFunction), price, duplexDiscount);
                }
            }
        } catch (SQLException ex) {
            // SQL and number errors return null. Other runtime exceptions reach the caller.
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
        return Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalPort(), "7180");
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

    public String getWebpayTransactionID() {
        return webpayTransactionID;
    }

    public void setWebpayTransactionID(String webpayTransactionID) {
        this.webpayTransactionID = webpayTransactionID;
    }

    public String getGespageDbLocation() {
        return gespageDbLocation;
    }

    public boolean showLogoutButton(boolean ignoreSSO) {
        // The button shows when SSO is ignored or when singelsignon_active is no. With SSO on,
        // show_logout_in_sso has to be yes.
        if (ignoreSSO) {
            return true;
        }
        if ("no".equalsIgnoreCase(Get_GespageExternal_Par("singelsignon_active", "no"))) {
            return true;
        }
        return "yes".equalsIgnoreCase(Get_GespageExternal_Par("show_logout_in_sso", "no"));
    }

    public boolean OgoneCanRechargeCompte() throws SQLException {

        // Only direct group memberships are counted, not department groups as in
        // Get_GespageExternal_Par. account_oid is bound as a string.
        PreparedStatement psGroups = conn_external.prepareStatement("Select group_oid from rel_groups_users where user_oid=?");
        setStm_external(psGroups);
        List<String> list_group_user = new ArrayList<String>();
        psGroups.setString(1, account_oid);
        rs_external = psGroups.executeQuery();
        int number_ogone_group = 0;
        while (rs_external.next()) {
            if (!rs_external.getString("group_oid").isEmpty()) {
                list_group_user.add(rs_external.getString("group_oid"));
            }
        }
        PreparedStatement psOgone = conn_external.prepareStatement("Select * from gp_ogone where user_group_oid=?");
        setStm_external(psOgone);
        for (int i = 0; i < list_group_user.size(); i++) {
            psOgone.setString(1, list_group_user.get(i));
            rs_external = psOgone.executeQuery();
            if (rs_external.next()) {
                number_ogone_group++;
            }
        }
        // Zero or one group with gp_ogone settings returns true, and two or more return false. SQL
        // errors go to the caller.
        if (number_ogone_group <= 1) {
            return true;
        }
        return false;

    }

    public String Get_Gespage_Par_Google_Authon(String sGespage_Data, String sDefault) {
        // A new local connection replaces conn_local, and common_parameter is then read from the
        // local database instead of the external one.
        Get_SQL_Data(true, false, false, false);
        String sLocation = sDefault;
        try {
            PreparedStatement ps = conn_local.prepareStatement("Select * from common_parameter where param_id=?");
            setStm_local(ps);
            ps.setString(1, sGespage_Data);
            rs_local = ps.executeQuery();
            rs_local.next();
            // A null value keeps sDefault.
            sLocation = Tools.checkDataForNull(rs_local.getString("value"), sDefault, false);
        } catch (Exception e) {
        } finally {
            try {
                if (getStm_local() != null) {
                    getStm_local().close();
                }
            } catch (Exception e) {
            }
        }
        // The value is trimmed, so a null sDefault that is never replaced throws
        // NullPointerException.
        return sLocation.trim();

    }
}
