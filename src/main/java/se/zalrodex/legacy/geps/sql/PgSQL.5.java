package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.crypt.CryptUnix;
import se.zalrodex.helper.crypt.Encryptions;
import se.zalrodex.helper.crypt.GepsEncryptDecrypt;
import se.zalrodex.legacy.memory.sql.external_account;

public final class PgSQL {

    private final Encryptions enc = new Encryptions();
    private Connection conn_users; 
    private Connection conn_external;
    private ResultSet rs_users;
    private ResultSet rs_external;
    
    private String CardID2 = "";
    
    private String account_department_oid;
    private String userHomeDirectory;
    
    private final Tools tool = new Tools();
    private String mainUI = "";
    private String cardPinCode = "";

    public String getDepartmentOID(String department) {
        String oid = "-1";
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
        
        sCard = Tools.checkDataForNull(sCard, "", true);
        sCard = sCard.replace("'", "''");
        
        String sSQL = "";
        switch (authMode) {
            case 3:
                sSQL = "Select "+DB.SQLDRIVER.getOID_Users()+", * from " + DB.SQLDRIVER.getTable_Users() + " where alias_login='" + sCard + "'";
                break;
            default:
                sSQL = "Select "+DB.SQLDRIVER.getOID_Users()+", * from " + DB.SQLDRIVER.getTable_Users() + " where";
                pincode = " or pin='"+sCard+"'";
                String OID;
                int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));
                
                // an "oid_" prefix selects the user directly by its row id
                if (sCard.indexOf("oid_") >= 0) {
                    OID = sCard.substring(4, sCard.length());
                    try {
                        sSQL += " " + DB.SQLDRIVER.getOID_Users() + "=" + Long.parseLong(OID.trim());
                    } catch (NumberFormatException e) {
                        sSQL += " 1=0";
                    }
                } else {
                    if (nbUserCardsAllowed == 2) {
                        sSQL += " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or card_id_2='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'"+pincode;
                    } else {
                        sSQL += " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'"+pincode;
                    }
                }
                break;
        }
        sCard = sCard.replace("''", "'");
        try {
            setStm_users(conn_users.createStatement());
            rs_users = getStm_users().executeQuery(sSQL);
            rs_users.next();
            
            setAccount_Credit(rs_users.getFloat("credit"));
            setsAccount_Credit_color(rs_users.getFloat("credit_color"));
            setSAccount(rs_users.getString("user_id"));
            setLDAP_Server(rs_users.getString("ldapserver"));
            setLimited(rs_users.getBoolean("limited"));
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setRelease_mode(rs_users.getString("release_mode"));
            account_department_oid = Tools.checkDataForNull(rs_users.getString("department_oid"), "BAD", true);
            setAccount_Project_Handling(rs_users.getInt("create_billing"));
            setShow_Name(Tools.checkDataForNull(rs_users.getString("shown_name"), "BAD", true));
            setSap_login(Tools.checkDataForNull(rs_users.getString("sap_login"), "BAD", true));
            setAlias_login(Tools.checkDataForNull(rs_users.getString("alias_login"), "BAD", true));
            setLang_id(Tools.checkDataForNull(rs_users.getString("lang_id"), "", true));
            setLocked(rs_users.getBoolean("locked"));
            setMax_transaction_value(rs_users.getFloat("max_transac"));
            setCard_backup(rs_users.getFloat("card_backup"));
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
            
            if (rs_users.getString("passwd") != null) {
                setAccount_locale_password(rs_users.getString("passwd"));
            }
            
            bTrue = true;
            
            setLdapUser(rs_users.getBoolean("fromldap"));
            
            if (!isLdapUser()) {
                setLDAP_Server("0");
            }
            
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
            if (!this.getAccount_department_oid().matches("BAD")) {
                try {
                    if (Run_Users_SQL("Select department_id from departments where " + DB.SQLDRIVER.getOID_Departments() + "=" + this.getAccount_department_oid())) {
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
        String Key1 = this.Get_GespageExternal_Par("Sek_Key01", "");
        String Key2 = this.Get_GespageExternal_Par("Sek_Key02", "");
        
        this.Run_External_SQL(sSQL);
        String sSessionKey = enc.doCreateStringEncryptionHash(this.getSAccount(), Key1 + Key2);
        GepsEncryptDecrypt en = new GepsEncryptDecrypt(sSessionKey);

        try {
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
        external_account ex = this.getExternalAccount(servicename);
        
        if(select_service_from_external_id){
            ex = this.getExternalAccount(servicename,external_id);
        }else{
            ex = this.getExternalAccount(servicename);
        }
        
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
                if (external_password.isEmpty()) {
                    external_password = ex.getExternal_Password();
                }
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
                }catch(Exception N){}
            }
        }
        return bTrue;
    }
    
    public void setDelete_ExternalService(String service){
        String sSQL = "DELETE FROM " +DB.SQLDRIVER.getTable_ExUsers()+ " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND user_id='" + String.valueOf(this.getSAccount()).replace("'", "''") + "'";
        this.Run_External_SQL(sSQL);
    }
    
    public void setDelete_ExternalService(String service,String externalID){
        String sSQL;
            sSQL = "DELETE FROM " +DB.SQLDRIVER.getTable_ExUsers()+ " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND external_id='" + String.valueOf(externalID).replace("'", "''") + "'";
            this.Run_External_SQL(sSQL);
    }
    
    public String setUserEdit(String sAccount, String fullname, String passwd, String email, String card_id, String lang, String alias, String showName, String sap, String comment, String department,boolean encryptCard) {
        fullname = this.TestForSQLInjections(fullname);
        email = this.TestForSQLInjections(email);
        card_id = this.TestForSQLInjections(card_id);
        
        String sData = "BAD_DATA";
        CryptUnix cry = new CryptUnix();
        String crypt_passwd = cry.crypt(passwd);
        
        if (passwd.isEmpty()) {
            crypt_passwd = this.getAccount_locale_password();
        }
        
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
            Get_User(sAccount);
            sData = "Transfer ok";
            update_account_to.close();
        } catch (Exception e) {
            e.printStackTrace();
            try{
                conn_users.rollback();
            }catch(Exception N){}
        }
        return sData;
    }
    
    public static String setNullToEmpty(String x){
        if(x==null) x ="";
        return x;
    }
    
    public synchronized boolean setUserADD(String sAccount, String fullname, String passwd, String email, String card_id, String lang, String alias, String showName, String sap, String comment, String department,boolean encryptCard,boolean limited) {
        boolean bTrue = false;
        long num = 0;
        CryptSHA1 cryptSHA = new CryptSHA1();
        
        String crypt_passwd = "";
        
        if (passwd.isEmpty()) {
            crypt_passwd = this.getAccount_locale_password();
        } else {
            crypt_passwd = cryptSHA.getSHA1(passwd);
        }
        department = Tools.checkDataForNull(department, "", true);
        int deparpment_oid=-1;
        if(department.isEmpty()) department=null;
        else deparpment_oid=Integer.parseInt(department);
        
        try {
            this.Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Users()));
            num = this.getCurrentOid(DB.SQLDRIVER.getTable_Users());
            String sSQL = "Insert into users ("+DB.SQLDRIVER.getOID_Users()+",passwd,fullusername, card_id,email,lang_id, alias_login,shown_name, sap_login, comments, department_oid, user_id, limited, credit,ldapserver) values ";
            int index = 0;
            index++;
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
            bTrue = true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return bTrue;
    }
    
    public boolean setUserDelete(String sAccount) {
        boolean bTrue = false;
        String sSQL = "";
        sSQL = "DELETE FROM users WHERE user_id  =  '" + String.valueOf(sAccount).replace("'", "''") + "'";
        bTrue = this.Run_Users_SQL(sSQL);
        return bTrue;
    }
}
