/*
 * Holds one account transaction row as a bean. String fields are stored raw, and most are cleaned
 * on read through Tools.checkDataForNull with an empty default; deposit, withdrawl and row_class
 * are returned as stored and can come back null. limited is a plain flag that starts false. No
 * field depends on another, so setters can run in any order.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class transaction_history {
	private String deposit;
	private String withdrawl;
	private String type;
	private String comment;
	private String date;
	private String web_pay;
	private String new_credit;
	private boolean limited;
	private String orderid;
	private String artid;
	private String description;
	private String cost;
	private String paid;
	private String tax;
	private String fee;
	private String pay_type;
	private String ipp;
	private String row_class;
	/**
	 * Created per row and never replaced, so every cleaning getter goes through this same
	 * instance.
	 */
	private Tools tool = new Tools();
	
	public String getType() {
		// Cleaning on read leaves the stored value untouched, so each get repeats this call on the
		// raw field.
		return tool.checkDataForNull(type, "", true);
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getComment() {
		return tool.checkDataForNull(comment, "", true);
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getDate() {
		return tool.checkDataForNull(date, "", true);
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getWeb_pay() {
		return tool.checkDataForNull(web_pay, "", true);
	}
	public void setWeb_pay(String web_pay) {
		this.web_pay = web_pay;
	}
	public boolean isLimited() {
		// False until setLimited runs, since a boolean field defaults to false.
		return limited;
	}
	public void setLimited(boolean limited) {
		this.limited = limited;
	}
	public String getNew_credit() {
		return tool.checkDataForNull(new_credit, "", true);
	}
	public void setNew_credit(String new_credit) {
		this.new_credit = new_credit;
	}
	public String getOrderid() {
		return tool.checkDataForNull(orderid, "", true);
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getArtid() {
		return tool.checkDataForNull(artid, "", true);
	}
	public void setArtid(String artid) {
		this.artid = artid;
	}
	public String getDescription() {
		return tool.checkDataForNull(description, "", true);
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCost() {
		return tool.checkDataForNull(cost, "", true);
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getPaid() {
		return tool.checkDataForNull(paid, "", true);
	}
	public void setPaid(String paid) {
		this.paid = paid;
	}
	public String getTax() {
		return tool.checkDataForNull(tax, "", true);
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getFee() {
		return tool.checkDataForNull(fee, "", true);
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getPay_type() {
		return tool.checkDataForNull(pay_type, "", true);
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getIpp() {
		return tool.checkDataForNull(ipp, "", true);
	}
	public void setIpp(String ipp) {
		this.ipp = ipp;
	}
	public String getRow_class() {
		return row_class;
	}
	public void setRow_class(String row_class) {
		this.row_class = row_class;
	}
	/**
	 * Unlike the getters above, there is no cleanup here: an unset deposit returns null, and
	 * getWithdrawl behaves the same.
	 */
	public String getDeposit() {
		return deposit;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getWithdrawl() {
		return withdrawl;
	}
	public void setWithdrawl(String withdrawl) {
		this.withdrawl = withdrawl;
	}	
}
