package se.zalrodex.legacy.geps.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.transaction_history;
import se.zalrodex.legacy.memory.sql.user_doc;
import se.zalrodex.memory.webshop.InternalCommonParam;
import se.zalrodex.memory.webshop.ShoppingData;

final public class PgSQL {
    private final FilesHelper file = new FilesHelper();

    private ResultSet rs_local;

    private ResultSet rs_users;

    private ResultSet rs_accounting;

    private ResultSet rs_external;

    private String sAccount = "BAD";

    private final Tools tool = new Tools();

    private FileTypes fileType = new FileTypes();

    /**
     * Get list with user document ("my print space")
     */
    public List getMyDoc(int Rows) {
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE user_id='"
                + StringUtils.replace(getSAccount(), "'", "''") + "'";
        sSQL += " order by upload_time DESC";

        user_doc doc;
        List list = new ArrayList();
        doc = null;

        Run_External_SQL(sSQL);

        boolean bEven = true;

        try {
            while (rs_external.next()) {
                doc = new user_doc();

                doc.setDoc_name(rs_external.getString("doc_name"));
                doc.setDoc_location(rs_external.getString("doc_location"));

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

                doc.setFreePrint(docP.getFileNameExt().matches("(.*)pdf|(.*)jpg|(.*)jpeg"));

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
            list = getExtraRowsDocs(list, Rows, doc, bEven);
        }
        return list;
    }

    public List getExtraRowsDocs(List list, int Rows, user_doc doc, boolean bEven) {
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

        String[] sSplitt = OID.split("\\:");

        OID = sSplitt[0];

        doc.setServicePrivider(serviceProvider);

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

        String PrinterOID = getMachineOID(PrinterName);

        if (PrinterOID.matches("0") && !PrinterName.isEmpty()) {
            PrinterOID = PrinterName;
        }

        String sSQL = "INSERT INTO to_print "
                + "(user_id,department_id,sending_station,issuing_date,format,ink,doc_dev_oid,doc_type,doc_title,spool_file,"
                + "protected,manual_printing,popup_type, page_quantity,price,page_bw, page_colour, duplex,snmp_printing,"
                + "ext_pay_state,external_debit,direction ) VALUES ";

        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        int index = 0;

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

        return true;
    }

    /**
     * Check cloud printing code
     */
    public boolean isPrintCodeOK(String print_code) {
        String sSQL = "Select print_code from cloudprinting where print_code=TRIM(?)";

        Map<Integer, Object> param = new LinkedHashMap<Integer, Object>();

        param.put(1, print_code);

        rs_external = runPreparedSQL(sSQL, param, 1);

        boolean codeok = false;

        try {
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
        Run_Local_SQL("Select doc_dev_id from doc_devices where doc_dev_id ilike '%\\/"
                + StringUtils.replace(printer_short_name, "'", "''") + "'");
        String sMachine = "";

        try {
            rs_local.next();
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

        String query = "SELECT MIN(release_date) FROM accounting WHERE user_id=? ";
        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        params.put(1, sAccount);

        rs_accounting = runPreparedSQL(query, params, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {

                Date releasedAt = rs_accounting.getDate(1);

                sFirst_Entry_Date = tool.doFormatDate(releasedAt, false).substring(0, 10);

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

                try {
                    isExternal = StringUtils.isNotEmpty(rs_users.getString("credit_ext_type"));
                } catch (Exception e) {}

                trHistory.setDeposit("");
                trHistory.setWithdrawl("");

                sAmount = "";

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

                if (sAmount.contains("-")) {
                    trHistory.setType("W");
                    trHistory.setWithdrawl(sAmount);
                } else if (sAmount.matches("0")) {
                    trHistory.setType("L");
                } else {
                    trHistory.setType("D");
                    trHistory.setDeposit(sAmount);
                }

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

        closeStatement(rs_users);

        return list;
    }

    /**
     * Get list with shop articles data
     */
    public List getShopData(String oid, boolean onlyActive) {
        List list = new ArrayList();

        StringBuilder query = new StringBuilder("SELECT * FROM shop_data WHERE ");
        query.append(DB.SQLDRIVER.getOID_ShopData());
        query.append(" IS NOT NULL ");

        Map<Integer, Object> params = new LinkedHashMap<Integer, Object>();

        int index = 0;

        if (onlyActive) {
            params.put(++index, true);
            query.append(" AND active = ? ");
        }

        if (StringUtils.isNotBlank(oid)) {
            query.append(" AND ");
            query.append(DB.SQLDRIVER.getOID_ShopData());
            query.append(" = ? ");

            params.put(++index, Long.parseLong(oid));
        } else {
            query.append(" ORDER BY dep_artnr ASC");
        }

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
}
