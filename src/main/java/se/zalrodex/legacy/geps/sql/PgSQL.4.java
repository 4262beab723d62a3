package se.zalrodex.legacy.geps.sql;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.TransactionSessionData;
import se.zalrodex.legacy.memory.sql.doc_device;

public final class PgSQL {

    private ResultSet rs_local;
    private ResultSet rs_users;
    private String account_oid;
    private String account_department_oid;
    private final Tools tool = new Tools();

    public String getUserTokenFromCocadTransaction(String oid) {
        String userToken = "";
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
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", transac_status, session_data, "
                + "start_date from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev()
                + "= " + doc_dev.getTerminal_oid() + " order by start_date DESC";
        
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            session_data = tool.checkDataForNull(rs_local.getString("session_data"), "", true);
            sOID = tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getOID_Transactions()), "", true);
            sTarn = tool.checkDataForNull(rs_local.getString("transac_status"), "BAD", true); 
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
        String sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t "
                + "FROM transactions "
                + "WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";

        if (isTransactionValid(sSQL, sTimeOUT)) {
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
            System.out.println("##TIME OUT FOR SELFSIGNING OF CARD, CLEAN TRANSACTION");
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);
            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);
        }
    }

    /*Updates the transactions set for the device*/
    public String Close_SessionPrinter(String Printername, int ModuleAccess, String sTimeOUT) {
        return Close_SessionPrinter(Printername, ModuleAccess, sTimeOUT, true);
    }

    /*Updates the transactions set for the device*/
    public String Close_SessionPrinter(String Printername, int ModuleAccess, String sTimeOUT, boolean legasyCardAss) {
        System.out.println("Module Access: " + ModuleAccess);
        String sReturnCode = "OK";
        String Terminal_OID = "";

        String sSQL = "SELECT obvaren_oid FROM doc_devices WHERE doc_dev_id='" + Printername.trim() + "'";
        Run_Local_SQL(sSQL);

        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("obvaren_oid");
        } catch (Exception ex) {
            System.err.println(ex);
        }
        if (ModuleAccess != 2006) {
            sSQL = "update transactions set transac_status = '20' where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = '" + Terminal_OID + "' AND NOT transac_status='50' AND NOT transac_status='51' AND NOT transac_status='25'";
            Run_Local_SQL(sSQL);
            //Remove the transactions without user, except those waiting for a card association
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " AND user_oid=0 AND NOT transac_status='50' AND NOT transac_status='51'";
            Run_Local_SQL(sSQL);
            if (ModuleAccess == 2005) {
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID + " AND (transac_status='50' OR transac_status='51')";
                Run_Local_SQL(sSQL);
            }

            //Now do the select to check for active transactions
            sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t  FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID;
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
        if (!sTimeOUT.equals("0")) {
            Run_Local_SQL(sSQL);
            try {
                rs_local.next();

                String CardID = tool.checkDataForNull(rs_local.getString("extern_transac_ref"), "0", true);
                String sDateNow = tool.doFormatDate(rs_local.getTimestamp("t"), false);
                String sDateStart = tool.doFormatDate(rs_local.getTimestamp("start_date"), false);
                time = tool.doCompareTime(sDateStart, sDateNow);

                long timeout = Long.parseLong(sTimeOUT) * 1000;

                if (time <= timeout || timeout <= -1) {
                    bTrue = true;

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

        String sSQL = "SELECT obvaren_oid FROM doc_devices WHERE doc_dev_id='" + Printername.trim() + "' or doc_dev_ip='" + Printername.trim() + "'";

        Run_Local_SQL(sSQL);

        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("obvaren_oid");
        } catch (Exception ex) {
            System.err.println(ex);
        }

        sSQL = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " and not transac_status='20'";
        Run_Local_SQL(sSQL);

        sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID + " AND user_oid=0";
        Run_Local_SQL(sSQL);
        return sReturnCode;
    }

    //Loads the account and balance of the user of the latest transaction of the device
    public void getUserAccountFromTransaction(doc_device doc_dev) {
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
        setAccount_oid("BAD");
        Map<Integer, Object> userParams = new LinkedHashMap<>();
        userParams.put(1, sUser);
        userParams.put(2, sUser);
        userParams.put(3, sUser);
        userParams.put(4, sUser);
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
        Map<Integer, Object> machineParams = new LinkedHashMap<>();
        machineParams.put(1, sMachine);
        rs_local = runPreparedSQL("Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id=?", machineParams, -1);
        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (Exception ee) {
            sMachine = "BAD";
        }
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
        sSQL += "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + account_oid + " OR usr_groups.everybody=?";
        index++;
        params.put(index, true);
        if(account_department_oid!=null && (account_department_oid.trim()).matches("^\\-?\\d+$"))
        {
                        sSQL += " OR rel_groups_departments.department_oid=?"; 
                        index++;
                        params.put(index, Long.parseLong(account_department_oid));  
        }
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

}
