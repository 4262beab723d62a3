/*
 * Models one held print job as a bean whose setters clean some values on write while its getters
 * clean others on read, all through a replaceable Tools instance. The page-count setters turn
 * missing or empty counts into "0" before formatting, the name setter keeps at most the last 40
 * characters, and the send time is reformatted when stored. Setting the name, user name, charging
 * id or department id also copies the value into a matching _js field, whose getter swaps single
 * quotes for &#39;. compareTo sorts by the stored send time in reverse, so every compared object
 * needs that time set.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

/**
 * Uses the raw Comparable type, so compareTo takes Object and checks the type at runtime.
 */
public class printouts_onhold implements Comparable{
	private String oid;
	private String document_name;
	private String document_pages;
	private String document_price;
	private String document_suffix;
	private String document_time;
	private String document_send_time;
	private String document_format;
	private String document_ink; 
	/**
	 * Starts as "f" rather than null, so the duplex field holds "f" until setDocument_duplex
	 * replaces it.
	 */
	private String document_duplex="f";	
	private String document_spoolfile;
	private String department_id;
	private String charging_id;
	private String sending_station;
	private String fullusername;
	private String printer_oid;
	private String printer_name;
	private String document_pages_bw;
	private String document_pages_color;
	private String document_external_debit;
	private String document_transactionref;
	private String document_type;
	private boolean document_printing;
	private boolean document_paid;
	private boolean document_snmp;
	private String userID;
	private String external_pay_state;
	private String row_class;
	private String protectedID;
	/**
	 * These two start as empty strings, and their getters return the field directly with no
	 * cleanup.
	 */
	private String server_ip = "";
	private String local_oid = "";
	private String fullusername_js;
	private String document_name_js;
	private String charging_id_js;
	private String department_id_js;
	/**
	 * Replaceable through setTool; all cleanup in this class goes through getTool(), so a swapped
	 * instance changes every later read and write.
	 */
	private Tools tool = new Tools(); 

	public String getDocument_name() {
		return document_name;
	}

	public void setDocument_name(String document_name) {
		// If anything in this block throws, the exception is ignored and whatever value was
		// reached is stored below.
		try {
			document_name = getTool().checkDataForNull(document_name, "", true);
			if (document_name.length() > 40 ) {
				// Keeps the tail, not the head: a 45-character name drops its first 5 characters
				// and keeps the last 40.
				document_name = document_name.substring(document_name.length() - 40);
			}
		} catch(Exception E) { }
		this.document_name = document_name;
		// Copies the shortened value, so getDocument_name_js escapes the same text that
		// getDocument_name returns.
		document_name_js = document_name;
	}

	public String getDocument_pages() {
		return getTool().checkDataForNull(document_pages, "", true);
	}

	public void setDocument_pages(String document_pages) {
		// The isEmpty check below also turns an empty string into "0", so formatPages is never
		// handed an empty value; the bw and color setters repeat these steps.
		document_pages = getTool().checkDataForNull(document_pages, "0", true);
		if (document_pages.isEmpty()) {
			document_pages = "0";
		}
		this.document_pages = getTool().formatPages(document_pages);
	}

	public String getDocument_price() {
		return getTool().checkDataForNull(document_price, "", true);
	}

	public void setDocument_price(String document_price) {
		this.document_price = document_price;
	}

	/**
	 * Returns the raw field, as do getDocument_name, getRow_class, getDocument_send_time,
	 * getProtectedID, getServer_ip and getLocal_oid, so these can return null.
	 */
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getDocument_suffix() {
		return getTool().checkDataForNull(document_suffix, "", true);
	}

	public void setDocument_suffix(String document_suffix) {
		this.document_suffix = document_suffix;
	}

	public String getDocument_time() {
		// Reformats the raw stored time on every read, whereas the send time is reformatted once
		// in its setter; both calls pass the same two false flags.
		return getTool().doFixDateFormat(document_time, false, false);
	}

	public void setDocument_time(String document_time) {
		this.document_time = document_time;
	}
	
	public String getRow_class() {
		return row_class;
	}

	public void setRow_class(String row_class) {
		this.row_class = row_class;
	}

	public String getDocument_format() {
		return getTool().checkDataForNull(document_format, "", true);
	}

	public void setDocument_format(String document_format) {
		this.document_format = document_format;
	}

	public String getDocument_ink() {
		return getTool().checkDataForNull(document_ink, "", true);
	}

	public void setDocument_ink(String document_ink) {
		this.document_ink = document_ink;
	}

	public String getDocument_duplex() {
		return getTool().checkDataForNull(document_duplex, "", true);
	}

	public void setDocument_duplex(String document_duplex) {
		this.document_duplex = document_duplex;
	}

	public String getDocument_spoolfile() {
		return getTool().checkDataForNull(document_spoolfile, "", true);
	}

	public void setDocument_spoolfile(String document_spoolfile) {
		this.document_spoolfile = document_spoolfile;
	}

	public String getDepartment_id() {
		return getTool().checkDataForNull(department_id, "", true);
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
		this.department_id_js = department_id;
	}

	public String getCharging_id() {
		return getTool().checkDataForNull(charging_id, "", true);
	}

	public void setCharging_id(String charging_id) {
		this.charging_id = charging_id;
		this.charging_id_js = charging_id;
	}

	public String getSending_station() {
		return getTool().checkDataForNull(sending_station, "", true);
	}

	public void setSending_station(String sending_station) {
		this.sending_station = sending_station;
	}

	public String getFullusername() {
		return getTool().checkDataForNull(fullusername, "", true);
	}

	public void setFullusername(String fullusername) {
		this.fullusername = fullusername;
		this.fullusername_js = fullusername;
	}

	public String getPrinter_oid() {
		return getTool().checkDataForNull(printer_oid, "", true);
	}

	public void setPrinter_oid(String printer_oid) {
		this.printer_oid = printer_oid;
	}

	public String getPrinter_name() {
		return getTool().checkDataForNull(printer_name, "", true);
	}

	public void setPrinter_name(String printer_name) {
		this.printer_name = printer_name;
	}

	public String getDocument_pages_bw() {
		return getTool().checkDataForNull(document_pages_bw, "", true);
	}

	public void setDocument_pages_bw(String document_pages_bw) {
		document_pages_bw = getTool().checkDataForNull(document_pages_bw, "0", true);
		if (document_pages_bw.isEmpty()) {
			document_pages_bw = "0";
		}
		this.document_pages_bw = getTool().formatPages(document_pages_bw);
	}

	public String getDocument_pages_color() {
		return getTool().checkDataForNull(document_pages_color, "", true);
	}

	public void setDocument_pages_color(String document_pages_color) {
		document_pages_color = getTool().checkDataForNull(document_pages_color, "0", true);
		if (document_pages_color.isEmpty()) {
			document_pages_color = "0";
		}
		this.document_pages_color = getTool().formatPages(document_pages_color);
	}

	public String getDocument_external_debit() {
		return getTool().checkDataForNull(document_external_debit, "", true);
	}

	public void setDocument_external_debit(String document_external_debit) {
		this.document_external_debit = document_external_debit;
	}

	public String getDocument_transactionref() {
		return getTool().checkDataForNull(document_transactionref, "", true);
	}

	public void setDocument_transactionref(String document_transactionref) {
		this.document_transactionref = document_transactionref;
	}
	
	public boolean isDocument_printing() {
		return document_printing;
	}

	public void setDocument_printing(boolean document_printing) {
		this.document_printing = document_printing;
	}

	public boolean isDocument_paid() {
		return document_paid;
	}

	public void setDocument_paid(boolean document_paid) {
		this.document_paid = document_paid;
	}

	public boolean isDocument_snmp() {
		return document_snmp;
	}

	public void setDocument_snmp(boolean document_snmp) {
		this.document_snmp = document_snmp;
	}

	public String getExternal_pay_state() {
		return getTool().checkDataForNull(external_pay_state, "", true);
	}

	public void setExternal_pay_state(String external_pay_state) {
		this.external_pay_state = external_pay_state;
	}

	public String getDocument_type() {
		return getTool().checkDataForNull(document_type, "", true);
	}

	public void setDocument_type(String document_type) {
		this.document_type = document_type;
	}

	public String getDocument_send_time() {
		return document_send_time;
	}

	public void setDocument_send_time(String document_send_time) {
		// The formatted string is what compareTo later compares, character by character.
		this.document_send_time = getTool().doFixDateFormat(document_send_time, false, false);
	}
	public String getProtectedID() {
		return protectedID;
	}

	public void setProtectedID(String protectedID) {
		this.protectedID = protectedID;
	}

	public String getUserID() {
		return getTool().checkDataForNull(userID, "", true);
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getServer_ip() {
		return server_ip;
	}

	public void setServer_ip(String server_ip) {
		this.server_ip = server_ip;
	}
	public String getLocal_oid() {
		return local_oid;
	}

	public void setLocal_oid(String local_oid) {
		this.local_oid = local_oid;
	}	
	/**
	 * Negates String.compareTo so a send time that sorts later comes first: with "b" against "a"
	 * this returns -1, placing the "b" job ahead. A null send time on either object throws
	 * NullPointerException, since getDocument_send_time returns the raw field.
	 */
	public int compareTo(Object other) {
	    // Any other type, null included, fails instanceof and is rejected before the cast.
	    if (!(other instanceof printouts_onhold))
	      throw new ClassCastException("printouts_onhold object was expected");		
		printouts_onhold prn2 = (printouts_onhold)other;
		return -this.getDocument_send_time().compareTo(prn2.getDocument_send_time());
	}

	public String getFullusername_js() {
		// The pattern \' matches a plain single quote, and each one becomes the entity &#39;. No
		// other character is altered. The other _js getters do the same.
		return getTool().checkDataForNull(fullusername_js, "", true).replaceAll("\\'", "&#39;");
	}

	/**
	 * Setting a _js field directly lets it differ from its plain counterpart until the next plain
	 * setter call overwrites it.
	 */
	public void setFullusername_js(String fullusername_js) {
		this.fullusername_js = fullusername_js;
	}

	public String getDocument_name_js() {
		return getTool().checkDataForNull(document_name_js, "", true).replaceAll("\\'", "&#39;");
	}

	public void setDocument_name_js(String document_name_js) {
		this.document_name_js = document_name_js;
	}

	public String getCharging_id_js() {
		return getTool().checkDataForNull(charging_id_js, "", true).replaceAll("\\'", "&#39;");
	}

	public void setCharging_id_js(String charging_id_js) {
		this.charging_id_js = charging_id_js;
	}

	public String getDepartment_id_js() {
		return getTool().checkDataForNull(department_id_js, "", true).replaceAll("\\'", "&#39;");
	}

	public void setDepartment_id_js(String department_id_js) {
		this.department_id_js = department_id_js;
	}

	public Tools getTool() {
		return tool;
	}

	/**
	 * Passing null here makes every later method that calls getTool() throw NullPointerException.
	 */
	public void setTool(Tools tool) {
		this.tool = tool;
	}
}
