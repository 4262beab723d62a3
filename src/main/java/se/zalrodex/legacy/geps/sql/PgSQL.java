package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.Encryptions;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.projects;
import se.zalrodex.operatingsystem.standard.Platform;

public final class PgSQL {

    private final Platform plat = new Platform();
    private final FilesHelper file = new FilesHelper();
    private final OpEnvironment env = new OpEnvironment(false);
    private final Encryptions enc = new Encryptions();

    private Connection conn_local;
    private Connection conn_users;
    private Connection conn_accounting;
    private Connection conn_external;

    private ResultSet rs_local;
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;
    private ResultSet rs_extra;

    private Statement stm_local;
    private Statement stm_users;
    private Statement stm_accounting;
    private Statement stm_external;

    private String gespageDbLocation = "localhost";
    private String gespageDBDriver = "org.postgresql.Driver";
    private String sUser_Database_Location = "localhost";
    private String sAccounting_Database_Location = "localhost";
    private String sExternal_Database_Location = "localhost";
    private String gespageDB_URL_Prefix = "jdbc:postgresql://";
    private String gespageDBWholeURL;

    public boolean isGespage_Database_OK = false;

    private float sAccount_Credit;
    private float sAccount_Credit_color;
    private String sAccount = "BAD";
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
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
    private boolean printOutCostOK;

    private float ScanCounter = (float) 0.00;
    private float CopyCounter = (float) 0.00;
    private float FaxCounter = (float) 0.00;
    private float PrintCounter = (float) 0.00;
    private float fCount_Printouts = (float) 0.00;
    private String sOperator_oid;
    private int iOperator_Access;
    private boolean bCan_Manage;
    private boolean debugSQLERROR = false;
    private boolean debugConnections = false;
    private String account_ldapdn = "";
    private String account_defaultPrinter = "";

    private boolean userOK = false;
    private String LastExternalSession = "";
    private boolean usingJDBC = false;
    private final Tools tool = new Tools();
    private boolean globalQueue = false;
    private String myIP = "";
    private String mainUI = "";
    private String cardPinCode = "";

    private String providerId;
    private FileTypes fileType = new FileTypes();

    public PgSQL() {
        gespageDbLocation = env.getJvmArgument("se.zalrodex.db.location", "127.0.0.1");
        gespageDBDriver = env.getJvmArgument("se.zalrodex.db.driver", "org.postgresql.Driver");
        gespageDB_URL_Prefix = env.getJvmArgument("se.zalrodex.db.url.prefix", "jdbc:postgresql://");
        gespageDBWholeURL = env.getJvmArgument("se.zalrodex.db.whole.url", "");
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
        // A new connection is opened only when none is open. With a positive timeout, a
        // ThreadTestOpenDBConnections thread is started with the connection as it stands after
        // Get_SQL_Data.
        if (!isDBConnectionOPEN(conn_accounting)) {
            Get_SQL_Data(false, false, true, false);
            if (isDebugConnections()) {
                System.out.println("INIT Accounting: " + SessionName);
            }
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
                // If closing the connection throws, the outer catch skips the resets below and the
                // old objects stay in the fields.
                conn_accounting.close();
                if (!conn_accounting.isClosed()) {
                    System.err.println(SessionName + ": ACCOUNTING DB NOT CLOSED");
                }
            }
            // The fields are reset to null so that isDBConnectionOPEN sees no connection and the
            // next getStart_Accounting opens a new one.
            rs_accounting = null;
            conn_accounting = null;
            setStm_accounting(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP ACCOUNTING CONNECTION: " + e);
        }
    }

    public void setStopUsers(String SessionName) {
        try {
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
            // Reset to null so that getStart_User opens a new connection next time.
            rs_users = null;
            conn_users = null;
            setStm_users(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP USER CONNECTION: " + e);
        }

    }

    public void setStopExternal(String SessionName) {
        try {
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
            // Reset to null so that getStart_External opens a new connection next time.
            rs_external = null;
            setStm_external(null);
            conn_external = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP EXTERNAL CONNECTION: " + e);
        }

    }

    public void setStopLocal(String SessionName) {
        try {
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
            // Reset to null so that getStart_Local opens a new connection next time.
            rs_local = null;
            setStm_local(null);
            conn_local = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT CLOSE LOCAL DB: " + e);
        }

    }

    public boolean isDBConnectionOPEN(Connection db) {
        boolean bTrue = false;
        // In pool mode this reports every connection as open, whatever is passed in, so after
        // getStartJDBC_PoolConnection has succeeded the getStart_* methods never open a
        // DriverManager connection of their own.
        if (isUsingJDBC()) {
            bTrue = true;
        } else {
            try {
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
            // The session that opened external is remembered so that a refused second open can
            // name it.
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
            String sSQL = "UPDATE transactions SET billing_oid=" + oidLiteral(Project_OID) + " WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "=" + oidLiteral(Terminal_OID);
            Run_Local_SQL(sSQL);
        } catch (NumberFormatException e) {
            System.err.println("INVALID OID: " + e);
        }
    }

    /**
     * Parses the oid as a long, so anything that is not a number throws NumberFormatException and
     * never reaches the SQL text; surrounding blanks are dropped (" 42 " gives "42"), and null is
     * written as the SQL keyword null.
     */
    private static String oidLiteral(String oid) {
        if (oid == null) {
            return "null";
        }
        return Long.toString(Long.parseLong(oid.trim()));
    }

    public String getSelectedProjectFromTransaction(String Terminal_OID) {
        String sProject_OID = "";
        try {
            // Rows are newest first by start_date, so the single row read below belongs to the
            // latest transaction for the terminal.
            String sSQL = "SELECT billing_oid, start_date FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + oidLiteral(Terminal_OID) + " order by start_date DESC";
            Run_Local_SQL(sSQL);
            // The row is read from rs_local after Run_Local_SQL. With no matching row, or any
            // error, the method returns "".
            rs_local.next();
            sProject_OID = rs_local.getString("billing_oid");
        } catch (Exception e) {
        }
        return sProject_OID;
    }

    public boolean Get_User(String sCard_ID, int authMode) {
        boolean bTrue = false;
        // A null or blank card id returns false without any lookup.
        if (sCard_ID != null && !sCard_ID.trim().isEmpty()) {
            if (Get_User_Balance(sCard_ID, authMode)) {
                bTrue = true;
            }
        }
        return bTrue;
    }

    /**
     * Uses authMode 1.
     */
    public boolean Get_User(String sCard_ID) {
        return Get_User(sCard_ID, 1);
    }

    private void Get_SQL_Data(boolean start_local, boolean start_user, boolean start_accounting, boolean start_external) {
        try {
            // A missing driver class is only logged, and the connections are still attempted.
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
                setSAccounting_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                setSUser_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                setSExternal_Database_Location(gespageDbLocation);//this is the machine where we have OUR DBs
                // This is set only once the local connection has been obtained; a failing
                // getConnection jumps to the catch and leaves the flag as it was.
                isGespage_Database_OK = true;
            }
            if (StringUtils.isBlank(gespageDBWholeURL)) {
                url_accounting = gespageDB_URL_Prefix + getSAccounting_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseAccounting();
                url_users = gespageDB_URL_Prefix + getSUser_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseUsers();
                url_external = gespageDB_URL_Prefix + getSExternal_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseExternal();
            } else {
                url_accounting = gespageDBWholeURL;
                url_users = gespageDBWholeURL;
                url_external = gespageDBWholeURL;
            }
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

            Context ctx_local = new InitialContext();
            Context ctx_users = new InitialContext();
            Context ctx_accounting = new InitialContext();
            Context ctx_external = new InitialContext();

            // All four lookups happen before any connection is taken, so a failed lookup changes
            // no connection and sets isGespage_Database_OK to false.
            DataSource local = (DataSource) ctx_local.lookup(jndi + DB.SQLDRIVER.getJDBCLocal());
            DataSource users = (DataSource) ctx_users.lookup(jndi + DB.SQLDRIVER.getJDBCUsers());
            DataSource accounting = (DataSource) ctx_accounting.lookup(jndi + DB.SQLDRIVER.getJDBCAccounting());
            DataSource external = (DataSource) ctx_external.lookup(jndi + DB.SQLDRIVER.getJDBCExternal());

            // A connection that is still open is kept rather than replaced from the pool.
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
            isGespage_Database_OK = true;
            // From here on isDBConnectionOPEN always returns true.
            setUsingJDBC(true);

        } catch (Throwable ex) {
            ex.printStackTrace(System.err);
            isGespage_Database_OK = false;
        }
    }

    /**
     * Both a null conn_local and a failing check give false.
     */
    public boolean isDBConnectionClosed_Local() {
        try {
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
            // The "BAD" placeholder is replaced by -1 in the field itself, so it stays -1 for
            // later calls as well.
            if ("BAD".equals(account_department_oid)) {
                account_department_oid = "-1";
            }
            sSQL += "select  billing_links.billing_oid, billing_links.usr_grp_oid, billing_codes.billing_id, billing_codes.comments, billing_codes.limited,billing_codes.credit from billing_links ";
            sSQL += "left JOIN rel_groups_departments ON  billing_links.usr_grp_oid=rel_groups_departments.group_oid ";
            sSQL += "left JOIN rel_groups_users ON billing_links.usr_grp_oid=rel_groups_users.group_oid ";
            sSQL += "left JOIN billing_codes ON billing_codes.billing_oid=billing_links.billing_oid ";
            //-1 is used for ALL groups
            sSQL += "WHERE (billing_links.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + oidLiteral(account_oid) + " ";
            // A non-numeric account or department oid throws here, before the query runs, and the
            // catch then returns the list as it is.
            sSQL += "OR rel_groups_departments.department_oid=" + oidLiteral(account_department_oid) + ") AND billing_links.can_use_it=? ORDER BY billing_links.billing_oid";
            index++;
            // Parameter 1 binds can_use_it to true.
            params.put(index, true);
            rs_users = runPreparedSQL(sSQL, params, -1);
            projects pro = null;
            String lastoid = "";
            // The left joins can return one row per matching group or department for the same
            // project. Because the query orders by billing_oid, those duplicates are adjacent, and
            // lastoid keeps only the first of each.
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
            // With Rows > 0 the list is padded with blank projects. An empty result pads all of
            // Rows, so Rows=5 with no projects gives five blank entries.
            if (Rows > 0) {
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
        // count always returns one row, so next() finds a row whenever the query itself succeeds.
        String sSQL = "SELECT count(" + DB.SQLDRIVER.getOID_UserDoc() + ") as total FROM user_doc WHERE user_id=?";
        int size = 0;
        try {
            // This runs on conn_external, so getStart_External must come first; otherwise the
            // exception is swallowed and 0 is returned.
            PreparedStatement ps = conn_external.prepareStatement(sSQL);
            ps.setString(1, getSAccount());
            // Stored as the external statement so that setStopExternal closes it together with its
            // result set.
            setStm_external(ps);
            rs_external = ps.executeQuery();
            rs_external.next();
            size = rs_external.getInt("total");
        } catch (Exception e) {
        }
        return size;
    }
}
