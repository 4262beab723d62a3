/*
 * Carries the mail-related parameters as a bean that is both JAXB-annotated and Jackson-annotated:
 * SMTP port and on/off switch, system sender address, name and text, cloud-print acceptance, file
 * filter and a document folder. It also carries a status code that stays 404 until set.
 */
package se.zalrodex.memory.gespagemobile;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ParameterSMTP {
	/**
	 * Defaults to 404 until a caller records a real outcome.
	 */
	private int ret_code = 404;
	private int smtpServerPort = 25;
	private String systemMail = "";
	private String systemMailName = "";
	private String systemMailText = "";
	private boolean acceptCloudPrint = false;
	private String senderMailSettings = "";
	/**
	 * The only field defaulting to null rather than an empty value, so callers must null-check it;
	 * the setter stores the given array reference, and the getter returns that same reference.
	 */
	private String[] mobiFileFilter = null;
	private String myDocFolder = "";

	/**
	 * Pins the JSON property name to exactly "SMTPServerActive", whatever name Jackson would
	 * otherwise derive from the field or from the isSMTPServerActive accessor.
	 */
	@JsonProperty("SMTPServerActive")
	private boolean sMTPServerActive = true;

	public int getSmtpServerPort() {
		return smtpServerPort;
	}

	public void setSmtpServerPort(int smtpServerPort) {
		this.smtpServerPort = smtpServerPort;
	}

	public String getSystemMail() {
		return systemMail;
	}

	public void setSystemMail(String systemMail) {
		this.systemMail = systemMail;
	}

	public String getSystemMailName() {
		return systemMailName;
	}

	public void setSystemMailName(String systemMailName) {
		this.systemMailName = systemMailName;
	}

	public String getSystemMailText() {
		return systemMailText;
	}

	public void setSystemMailText(String systemMailText) {
		this.systemMailText = systemMailText;
	}

	public String getSenderMailSettings() {
		return senderMailSettings;
	}

	public void setSenderMailSettings(String senderMailSettings) {
		this.senderMailSettings = senderMailSettings;
	}

	public String[] getMobiFileFilter() {
		return mobiFileFilter;
	}

	public void setMobiFileFilter(String[] mobiFileFilter) {
		this.mobiFileFilter = mobiFileFilter;
	}

	public int getRet_code() {
		return ret_code;
	}

	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}

	public boolean isSMTPServerActive() {
		return sMTPServerActive;
	}

	public void setSMTPServerActive(boolean sMTPServerActive) {
		this.sMTPServerActive = sMTPServerActive;
	}

	public boolean isAcceptCloudPrint() {
		return acceptCloudPrint;
	}

	public void setAcceptCloudPrint(boolean acceptCloudPrint) {
		this.acceptCloudPrint = acceptCloudPrint;
	}

	public String getMyDocFolder() {
		return myDocFolder;
	}

	public void setMyDocFolder(String myDocFolder) {
		this.myDocFolder = myDocFolder;
	}
}
