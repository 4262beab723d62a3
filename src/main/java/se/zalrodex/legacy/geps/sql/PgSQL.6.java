package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.external_account;

/**
 * Query results and account data live in instance fields such as rs_local, which each query
 * overwrites.
 */
public final class PgSQL {

	//we use two connections: one for the users table, and one for the external accounts table
	/**
	 * single database connection to the Primary database.
	 */
	private Connection conn_users;
	private Connection conn_external;
	/**
	 * PgSQL ResultSet for general data.
	 */
	private ResultSet rs_local;

	/**
	 * used to store the user full name
	 */

	private String sFullName = "BAD";

	// account info
	private String account_oid, account_department_oid;

	private String providerId;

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

		// Nothing is written in test mode. A zero amount proceeds only for action 2, so the credit
		// can still be set to zero.
		if (!testOnly && (iAmount != 0 || BalanceAction == 2)) {
			sSQL = "update users set {0}, {1}, last_credit_date = ? where lower(user_id)= ?";

			String sCredit = "credit = credit - ?";
			String sCreditColor = "credit_color = credit_color - ?";

			try {
				conn_users.setAutoCommit(false);
				if (BalanceAction == 1) {
					sCredit = "credit = credit + ?";
					sCreditColor = "credit_color = credit_color + ?";
				} else if (BalanceAction == 2) {
					sCredit = "credit = ?";
					sCreditColor = "credit_color = ?";
				}
				// MessageFormat fills {0} and {1}. Action 1 gives "credit = credit + ?,
				// credit_color = credit_color + ?", and the same amount is bound to both balances.
				sSQL = MessageFormat.format(sSQL, sCredit, sCreditColor);

				PreparedStatement update_account = conn_users.prepareStatement(sSQL);
				update_account.setFloat(1, iAmount);
				update_account.setFloat(2, iAmount);
				update_account.setTimestamp(3, new Timestamp(System.currentTimeMillis()));

				// Lowercased to match lower(user_id) in the WHERE clause, so the lookup ignores
				// case.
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
				} catch (Exception ee) {
					sData += ee.toString();
				}
			}
			// With no regex metacharacters in the pattern, this is an exact match. Any error text
			// stored in sData skips the logging.
			if (sData.matches("Transfer ok")) {
				if (log_tran) {
					// Get_User runs before Log_Data, which reads getAccount_Credit and
					// getsAccount_Credit_color for the final credit it records.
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

		// reserved_balance is overwritten with the amount, not added to it.
		String sSQL = "update " + DB.SQLDRIVER.getTable_ExUsers() + " set reserved_balance = ? where user_id= ? and servicename=?";
		try
		{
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

			// The updated row count is not checked, so true means only that no exception was
			// raised.
			isOK = true;

		}
		catch (Exception e)
		{
			System.err.println(e);
			try
			{
				conn_external.rollback();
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
			// The sequence is advanced first and then read back, and the value read becomes the
			// new row's OID. Log_Data follows the same two steps.
			Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTableAccounting()));
			id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTableAccounting()));
		} catch (Exception e) {
			//errors are ignored here
		}
		int index = 0;
		// Each optional column appends its name, one "?," and the next 1-based index together, so
		// placeholders and parameter positions stay aligned. With only a user name, zero pages and
		// null format and type, the order is OID 1, user_id 2, fullusername 3, price 4, doc_title
		// 5, duplex 6, release_date 7, issuing_date 8.
		Map<Integer, Object> params = new LinkedHashMap<>();
		StringBuilder query = new StringBuilder("INSERT INTO accounting(");
		StringBuilder values = new StringBuilder("VALUES(");

		query.append(DB.SQLDRIVER.getOIDAccounting());
		query.append(", ");
		index++;
		// If advancing or reading the sequence fails, id stays empty and Long.parseLong throws
		// NumberFormatException, which leaves this method uncaught.
		params.put(index, Long.parseLong(id));
		values.append("?,");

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

		// sFullName is a field, not a parameter. It holds "BAD" until something assigns it, so
		// this column is normally written.
		if (sFullName != null) {
			query.append("fullusername, ");
			index++;
			params.put(index, sFullName);
			values.append("?,");
		}

		// Page counts are written only when positive and are truncated to int, so 2.9 becomes 2.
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

		// The printer name is stored both as sending_station and as doc_dev_id.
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
		// A null comment or name is concatenated as the text "null".
		params.put(index, comments + ":" + doc_name);
		values.append("?,");

		query.append("duplex, ");
		index++;
		params.put(index, duplex);
		values.append("?,");

		// Every earlier append ends with ", " or "?,", and these two final columns close both
		// lists.
		query.append("release_date, issuing_date)");
		// One instant is used for both dates so they are equal.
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
		// Long.MIN_VALUE is returned only when the query fails or yields no row. MAX over no
		// matching rows gives SQL NULL, which getLong reads as 0.
		long currentOid = Long.MIN_VALUE;
		ResultSet rs = null;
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
			if (!tool.isNumberNagative(webpay_amount)) {
				String sTemp = Float.toString(webpay_amount);
				sTemp = "-" + sTemp;
				webpay_amount = Float.parseFloat(sTemp);
			}
		}

		String sNewCredit = "0";
		String sNewCreditColor = "0";
		// For an external account only the external balance is recorded, and the colour credit
		// stays "0".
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
			runPreparedSQL(DB.SQLDRIVER.getNextSequence_ids("credit_history"), null, -1);
			long num = getCurrentOid("credit_history");

			String operator = "SUBSTRACT";
			if (BalanceAction == 1) {
				operator = "ADD";
			} else if (BalanceAction == 2) {
				operator = "SET";
			}
			String op_type = "Undefined";
			// A non-null providerId marks the entry as "Web_cb" and is also stored as its source.
			if (providerId != null) {
				op_type = "Web_cb";
			}
			String source = "";
			if (providerId != null) {
				source = providerId;
			}

			// Parameter order must follow the column list built below: 13 parameters for 14
			// columns, because modif_date takes CURRENT_TIMESTAMP and has no placeholder.
			index++;
			params.put(index, num);
			index++;
			params.put(index, webpay_user);
			index++;
			params.put(index, webpay_amount); // delta
			index++;
			// The same amount is logged as both delta and delta_color, matching Do_Transfer, which
			// moves both balances by it.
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


	private final Tools tool = new Tools();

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
			// Only a numeric guest group adds a department match. Otherwise only rows with
			// usr_grp_oid -1 qualify.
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
			sSQL += "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid= " + account_oid;

			if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$")) {
				sSQL += " OR  rel_groups_departments.department_oid=?";
				paramIndex++;
				params.put(paramIndex, Long.parseLong(account_department_oid.trim()));
			}
			sSQL += ") ";
		}

		// All four capability flags are bound as true, so a row with any one of them enabled
		// matches.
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
		// Reset so the device query numbers its parameters from 1.
		params.clear();
		paramIndex = 0;

		//build a list with "oid"
		try {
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

		// With no matching oid, no group restriction is added, and every device passing the
		// remaining filters is returned.
		if (!sAccess.isEmpty()) {
			//we already have an oid...
			sAccess = " WHERE (" + sAccess + ") AND";
		} else {
			//no oid that matches this group tree...
			sAccess += " WHERE";
		}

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
			// The value is used as a case-insensitive prefix. Any "%" or "_" it contains also act
			// as LIKE wildcards.
			params.put(paramIndex, onlyFormServer + "%");
		}

		if (onlyLocalPrinters) {
			//only form local printer type
			sAccess += " AND spool_type = 0";
		}

		// send the select statment
		sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", * from doc_devices" + sAccess;
		sSQL += " order by doc_dev_id ASC";
		doc_device doc_dev;
		// Holds doc_device objects, real rows first, then the filler rows.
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

				// "family/name" becomes "name". With more slashes only the second segment is kept,
				// so "a/b/c" gives "b". The full name set above keeps the original.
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


				// Row classes alternate, and the alternation carries on into the filler rows
				// below.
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

			int extra_row = tool.getClacRemainingRows(Rows, list.size());
			// With no devices, a full page of Rows empty filler rows is returned.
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

		return list;
	}

}
