package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.manufactureDrvConfigList;
import se.zalrodex.legacy.memory.sql.manufactureDrvPackageList;
import se.zalrodex.legacy.memory.sql.manufactureList;

/**
 * PostgreSQL data-access class covering database sessions, statement
 * accessors, printer-configuration management and user account data.
 */
public final class PgSQL {

    private Connection conn_local;
    private Connection conn_accounting;
    private Connection conn_external;
    private ResultSet rs_local;
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;
    private ResultSet rs_extra;
    private float sAccount_Credit;
    private float sAccount_Credit_color;
    /**
     * "BAD" is what the getters return until a value has been set.
     */
    private String sAccount = "BAD";
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
    private String CardID2 = "";
    private String sComment = "BAD";
    private boolean limited;
    private String LDAP_Server;
    private String release_mode;
    private String account_oid;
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
    private String RBAC_CopyPrint;
    private String RBAC_Scan;
    private String RBAC_Fax;
    private String RBAC_Color;
    private boolean printOutCostOK;
    private final Tools tool = new Tools();

    public String setCreatePrintDriverConfig(String version, String comments, String printer_model, String setupfile, String printer_port, String port_type, String config_file, String location, boolean remove_installed, boolean remove_installed_web, boolean default_printer, String server_ip, boolean install_popup, String status, String print_driver_package_oid) {

        // "BAD" is returned unless the insert and the oid lookup both succeed.
        String returnInfo = "BAD";
        String id = "";

        String sSQL = "select doc_devices_manufacture.location_cfg from doc_devices_manufacture INNER JOIN print_driver_package on manufacture_oid=doc_devices_manufacture." + DB.SQLDRIVER.getOID_DocDevicesManufacture() + " WHERE print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=?";
        // The config location of the package's manufacture replaces the given location
        try {
            this.rs_local = prepareLocal(sSQL, print_driver_package_oid).executeQuery();
            // If no manufacture row is found or the read fails, the location passed in is kept.
            this.rs_local.next();
            location = this.rs_local.getString("location_cfg").trim();
        } catch (Exception e) {
        }

        sSQL = "INSERT INTO print_driver_config ( %s version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)";
        sSQL += " VALUES ( %s ";
        sSQL += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        sSQL += ")";

        try {

            // The sequence is advanced before the current oid is read, so the id used belongs to
            // this insert. If either call fails, id stays empty.
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverConfig()));
            id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverConfig()));

        } catch (Exception e) {
        }

        // The two %s markers receive the OID column name and the new id, each with its own
        // trailing comma, so the column list and the value list stay the same length.
        sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_PrintDriverConfig() + ",", id + ",");
        boolean inserted;
        // The boolean flags travel as "true"/"false" strings and rely on the Types.OTHER binding
        // in prepareLocal.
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
                // The new row is found again through config_file, and the first matching row is
                // taken. "BAD" is returned if the insert or this lookup fails.
                rs_local = prepareLocal("SELECT " + DB.SQLDRIVER.getOID_PrintDriverConfig() + " from print_driver_config WHERE config_file=?", config_file).executeQuery();
                rs_local.next();
                returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverConfig());
            } catch (Exception e) {
            }

        }

        return returnInfo;
    }

    public void setDeleteAllProfiles(String[] prfOID, String doc_dev_oid) {

        String AndNot = " ";

        // doc_dev_oid must not be null, because the single & evaluates doc_dev_oid.isEmpty() even
        // when prfOID is null. A null prfOID or an empty doc_dev_oid deletes nothing, while an
        // empty array deletes every profile of the device.
        if (prfOID != null & !doc_dev_oid.isEmpty()) {
            Object[] values = new Object[prfOID.length + 1];
            values[0] = doc_dev_oid;
            for (int i = 0; i <= prfOID.length - 1; i = i + 1) {

                // Each kept profile adds one exclusion. For example, prfOID {"5","7"} gives
                // "doc_dev_oid=? AND NOT (oid=?) AND NOT (oid=?)" with values [dev, "5", "7"].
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
        // Spaces become underscores, so "Floor 2 Color" is stored as "Floor_2_Color".
        doc_dev_id = doc_dev_id.replaceAll("\\ ", "_");

        String sSQL = "";
        Object[] values;

        // A null or blank oid creates a new profile; any other oid updates that row. The insert
        // path does not set default_printer.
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

            // matches() needs the whole string to fit, so only a type of exactly "MASTER" takes
            // this branch. That branch leaves doc_dev_id unchanged. type must not be null here.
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
            sVersion = tool.checkDataForNull(this.rs_local.getString("version"), "", true);
            bActive = this.rs_local.getBoolean("active");

        } catch (Exception e) {
            // A missing profile leaves bActive false, so the caller is told "delete".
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

                // installedVersion acts as a regular expression that must match the whole stored
                // version. It must not be null.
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
        // The OID column is named on its own in front of * so it can be read by that name.
        String sSQL = "select " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", * from doc_devices_manufacture order by manufacture_id ASC";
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

        List t = new ArrayList();
        String OID = "";
        String sSQL;
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;

        try {
            sSQL = "select doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + " ";
            sSQL += "from doc_devices_profiles, print_driver_package,print_driver_config where doc_devices_profiles.prn_drv_cfg=print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " and print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=print_driver_config.print_driver_package_oid ";
            // The match is a case-insensitive substring test, so "ALL", "All" and "install_all"
            // all qualify.
            sSQL += "and print_driver_package.arch_system=? and print_driver_package.operating_system=? and doc_devices_profiles.active=? and LOWER(doc_devices_profiles.installation_value) LIKE '%all%'";

            // Parameters are keyed by 1-based position in the order of the ? markers. Arch is
            // bound before OP, which is the reverse of the method's argument order.
            index += 1;
            params.put(index, Arch);
            index += 1;
            params.put(index, OP);
            index += 1;
            params.put(index, true);

            this.rs_local = this.runPreparedSQL(sSQL, params, -1);

            // runPreparedSQL may hand back null, which yields an empty list.
            while (this.rs_local != null && this.rs_local.next()) {
                OID = "";
                OID = this.rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesProfiles()).trim();
                t.add(OID);
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

        closeStatement(rs_local);

        return t;
    }

    public List getPrintDriverPackages(String ManufactureOID, String OP, String Arch) {

        List prnDrvPackage = new ArrayList();
        String LastIDPointer = "";
        manufactureDrvPackageList mfdp = null;

        // DISTINCT does not fold a package with several configs into one row. Each config's
        // setupfile and cfg_oid make its row differ, so one entry is added per config.
        String sSQL = "Select DISTINCT print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + ", print_driver_package.*,  print_driver_config.setupfile, print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " as cfg_oid from print_driver_package JOIN print_driver_config on print_driver_config.print_driver_package_oid=print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + " where print_driver_package.manufacture_oid=? and print_driver_package.operating_system=? and print_driver_package.arch_system=? order by package_id ASC";
        try {
            this.rs_local = prepareLocal(sSQL, ManufactureOID, OP, Arch).executeQuery();
            while (this.rs_local.next()) {
                // Only package_id is trimmed; the other columns are stored as read.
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

    public void getPrinterDriverConfig(String drvPackageOID) {

        List prnDrvConfig = new ArrayList();
        manufactureDrvConfigList mfdc = null;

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

    }

    /**
     * Every value is bound with Types.OTHER, so PostgreSQL infers each parameter's type from the
     * column it meets. That is why booleans can be passed as the strings "true" and "false".
     * Values fill the ? markers in order: values[0] binds to parameter 1.
     */
    private PreparedStatement prepareLocal(String sql, Object... values) throws SQLException {
        PreparedStatement ps = conn_local.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i], Types.OTHER);
        }
        return ps;
    }

    /**
     * On failure, the ResultSet from the previous successful call is returned, because
     * rs_accounting is not reset.
     */
    public ResultSet Run_Accounting_SQL(String SQL_Command) {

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

    /**
     * Returns false only when the query throws. The rows are left in rs_external for
     * getRs_external().
     */
    public boolean Run_External_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        try {
            Statement stmt_external = conn_external.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_external = stmt_external.executeQuery(SQL_Command);
        } catch (Exception e) {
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

    /**
     * A null account keeps the previous value, which starts as "BAD".
     */
    public void setSAccount(String aSAccount) {

        try {
            this.sAccount = aSAccount.trim();
        } catch (NullPointerException e) {
        }
    }

    public String getSFullName() {
        return sFullName;
    }

    /**
     * Unlike the account and comment setters, a null name clears the field to "".
     */
    public void setSFullName(String aSFullName) {
        try {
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

    /**
     * A null comment keeps the previous value, which starts as "BAD".
     */
    public void setSComment(String aSComment) {
        try {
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

    /**
     * A null or blank server is stored as "0". Any other value is stored untrimmed.
     */
    public void setLDAP_Server(String LDAP_Server) {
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

    /**
     * JDBC use is switched off first, then each session is stopped, with the local one last.
     */
    public void close_db(String SessionName) {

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
}
