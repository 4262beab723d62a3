/*
 * Wraps a JAX-RS client that calls a print and copy REST service over HTTPS and maps JSON replies
 * onto the memory types through Jackson. The constructor picks a product code and product id from
 * the terminal type, decrypts that product's device token, builds the base URI and opens a TLS
 * client. Each request method builds a new target under the base URI and stores it in webTarget.
 * Most also add the dev and prod query parameters, so setDevice should be called before them.
 * getJson and putJson only reuse the stored target, so some other request must run first.
 */
package se.zalrodex.webservices.rest.obvaren.cocad;

import com.obvaren.gespage.util.SSLUtilities;
import com.obvaren.gespage.util.SecureProtocolType;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.jackson.JacksonFeature;

import se.zalrodex.helper.crypt.GepsEncryptDecrypt;
import se.zalrodex.memory.staticvalue.eterminal.Terminal_Standard;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.AssCred;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.Association;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopySession;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopySessionOption;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopyStatusOptions;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.JobList;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.JobStatus;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.PrinterStatus;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.ProjectCodes;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.ReleaseJob;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.ReqDeleteJobList;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.ReqReleaseJobList;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.RetCode;

public class CocadClient {
	/**
	 * Public values for callers; of these only DEV_TOKEN is read in this class, as the resource
	 * name in postCredentials.
	 */
	public static final String LOGIN_TYPE_CARD              = "card";
	public static final String LOGIN_TYPE_CARD_PASSWORD     = "card_p";
	public static final String LOGIN_TYPE_CARD_PIN          = "card_n";
	public static final String LOGIN_TYPE_KEYPAD_USER       = "keypad_u";
	public static final String LOGIN_TYPE_KEYPAD_PASSWORD   = "keypad_p";
	public static final String LOGIN_TYPE_KEYPAD_USER_AND_PASSWORD = "keypad_up";
	public static final String DEV_TOKEN                   = "dev_token";
	public static final String DEV_TOKEN_MOBILE            = "dev_token_mob";
	public static final String AUTHMOB                     = "authenticationmob";
	public static final String AUTH                     = "authentication";
	
	private static final String BASE_URI     = "https://%s:%s/pserver/rs";
	private static final String DEFAULT_PORT = "7181";
	private static final String DEFAULT_SERVER = "127.0.0.1";
	private static final String DEFAULT_PRODUCT = "ui";
	private static final String DEV = "dev";
	private static final String PROD = "prod";
	
	/**
	 * Target of the most recent request; every request method overwrites it. The stored target
	 * never carries query parameters, because queryParam returns a new target instead of changing
	 * this one.
	 */
	private WebTarget webTarget;
	private final Client client;
	private final String serviceURI;
	/**
	 * Short product code sent as the prod query parameter and used as a path segment in the
	 * single-argument getWebResource.
	 */
	private String product;
	private String device;
	/**
	 * Stays empty only if setProductToken finds no matching case; the constructor only ever sets
	 * one of the five codes it handles.
	 */
	private String dev_token = "";
	/**
	 * Longer product name returned by getProductID; it differs from product for "ui"
	 * ("userinterface") and "tosh" ("toshiba").
	 */
	private String product_id = "";
	
	public CocadClient(String serverIP, String port, int eterm_product) {
		if (port == null || port.isEmpty()) port = DEFAULT_PORT;
		if (serverIP == null || serverIP.isEmpty()) serverIP = DEFAULT_SERVER;
		
		// Both Xerox terminal types share one product, and unknown types fall back to the generic
		// "ui" product.
		switch (eterm_product) {
			case Terminal_Standard.TERMINAL_TYPE_GENERIC: product = "ui"; product_id = "userinterface"; break;
			case Terminal_Standard.TERMINAL_TYPE_TOSHIBA: product = "tosh"; product_id = "toshiba"; break;
			case Terminal_Standard.TERMINAL_TYPE_XEROX: 
			case Terminal_Standard.TERMINAL_TYPE_XEROX_2: product = "xerox"; product_id = "xerox"; break;
			case Terminal_Standard.TERMINAL_TYPE_FOLLOWPRINT: product = "followprint"; product_id = "followprint"; break;
			case Terminal_Standard.TERMINAL_TYPE_MOBILE: product = "mobile"; product_id = "mobile"; break;
			default: product = "ui"; product_id = "userinterface"; break;
		}
		// Must run after the switch, because it selects the encrypted token by the product value
		// just set.
		setProductToken();
		serviceURI = String.format(BASE_URI, serverIP, port);
		client = SSLUtilities.createClient(SecureProtocolType.TLS, true);
		client.register(JacksonFeature.class);
	}
	
	// Decrypts the device token belonging to the selected product
	private void setProductToken() {
		GepsEncryptDecrypt en = new GepsEncryptDecrypt("ENCRYPTION_KEY_PLACEHOLDER");
		// Each product has its own encrypted device token; the key and the token strings are fixed
		// in the code.
		switch (product) {
			case "ui":        dev_token = en.decryptString("hoElF64yb/8xPuty1fhyr8SSxgDesKYb"); break;
			case "mobile":    dev_token = en.decryptString("ohCL5v7CwaM0XXtC5pBbuld61HpqrWYF"); break;
			case "tosh":      dev_token = en.decryptString("jPsKjyg8aVDT5IiIb4B3dtbHEd8V6kI7"); break;
			case "xerox":     dev_token = en.decryptString("HqvbF9kAFFMBDWaA8CKYHvA6pL4DWSNM"); break;
			case "followprint":    dev_token = en.decryptString("/cGhu5xiWmYgcrs06s2Ynumq2/dH5haK"); break;
		}
	}
	
	/**
	 * Sends a GET to whatever target the last request stored, without the dev and prod parameters.
	 * webTarget is null until a request method has run, so calling this first throws
	 * NullPointerException.
	 */
	public String getJson() throws WebApplicationException {
		return webTarget.request(MediaType.APPLICATION_JSON).get(String.class);
	}
	
	/**
	 * Like getJson, this reuses the last stored target, sends the object as JSON and discards the
	 * reply.
	 */
	public void putJson(Object requestEntity) throws WebApplicationException {
		webTarget.request(MediaType.APPLICATION_JSON).put(Entity.json(requestEntity));
	}
	
	/**
	 * The path is appended after "cocad/"; for example, path AUTH gives cocad/authentication, with
	 * the device and product added as query parameters.
	 */
	public <T> T postAuthentication(Class<T> responseType, 
			Object requestEntity, String path) throws WebApplicationException {
		webTarget = client.target(serviceURI).path("cocad/"+path);
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .post(Entity.json(requestEntity), responseType);
	}
	
	public <T> T postCredentials(Class<T> responseType, 
			Object requestEntity, String path) throws WebApplicationException {
		// The URL comes from DEV_TOKEN, product and device, giving for example
		// cocad/dev_token/ui/<device>. No query parameters are added, because product and device
		// are already in the path.
		webTarget = client.target(serviceURI).path(getWebResource(CocadClient.DEV_TOKEN));
		return webTarget.request(MediaType.APPLICATION_JSON)
		        .post(Entity.json(requestEntity), responseType);
	}
	
	public JobList getJobList(String token) throws WebApplicationException {
		// getWebResource puts the session token into the path, so "joblist" with token "abc"
		// becomes cocad/joblist/abc.
		webTarget = client.target(serviceURI).path(getWebResource("joblist", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON).get(JobList.class);
	}
	
	public JobList putAdvancedJoblist(ReqReleaseJobList reqReleaseJobList, String token) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("advanced_job_list", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(reqReleaseJobList), JobList.class);
	}

	public CopySession getSessionPriceList(String token) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("session_price_list", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON).get(CopySession.class);
	}
	
	/**
	 * Same endpoint as the one-argument getJobList, plus limit and mode query parameters passed
	 * through unchanged as strings.
	 */
	public JobList getJobList(String token, String limit, String mode) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("joblist", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .queryParam("limit", limit).queryParam("mode", mode)
				.request(MediaType.APPLICATION_JSON).get(JobList.class);
	}

	public JobList getJobListPrinter(String token, String printername) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("joblistprinter", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .queryParam("printername", printername)
				.request(MediaType.APPLICATION_JSON).get(JobList.class);
	}

	/**
	 * limit, start and search are passed through as query parameters, which the server presumably
	 * uses for paging and filtering.
	 */
	public ProjectCodes getProjectList(String token, String limit, String start, String search) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("acc_codes", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.queryParam("limit", limit)
				.queryParam("start", start)
				.queryParam("search", search)
				.request(MediaType.APPLICATION_JSON).get(ProjectCodes.class);
	}

	/**
	 * Needs no session token; the path is fixed.
	 */
	public PrinterStatus getPrinterStatus() throws WebApplicationException {
		webTarget = client.target(serviceURI).path("cocad/printer_status");
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.request(MediaType.APPLICATION_JSON).get(PrinterStatus.class);
	}
	
	public JobStatus putPrintOneJob(String token, String job, ReleaseJob op) throws WebApplicationException {
		// The job id is appended after the token, so token "abc" and job "42" give
		// cocad/release_job/abc/42.
		webTarget = client.target(serviceURI).path(getWebResource("release_job", token)+"/"+job);
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(op), JobStatus.class);
	}

	/**
	 * Uses the release_job_mob resource and names the target printer in a printername query
	 * parameter.
	 */
	public JobStatus putPrintOneJob(String token, String job, ReleaseJob op, String printerName) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("release_job_mob", token)+"/"+job);
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.queryParam("printername", printerName)
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(op), JobStatus.class);
	}

	public JobStatus putPrintJobList(String token, ReqReleaseJobList releaseJobList, String printerName) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("release_job_list_mob", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.queryParam("printername", printerName)
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(releaseJobList), JobStatus.class);
	}
	
	/**
	 * Sends job id "0" through putPrintOneJob, giving cocad/release_job/<token>/0; the overload
	 * without a printer name is the one called.
	 */
	public JobStatus putPrintAllJobs(String token, ReleaseJob op) throws WebApplicationException {
		return putPrintOneJob(token, "0", op);
	}
	
	public RetCode putDeleteOneJob(String token, String job) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("delete_job", token)+"/"+job);
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.request(MediaType.APPLICATION_JSON).put(Entity.text(""), RetCode.class);
	}

	public RetCode putDeleteJobList(String token, ReqDeleteJobList deleteJobList) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("delete_job_list", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.request(MediaType.APPLICATION_JSON).put(Entity.json(deleteJobList), RetCode.class);
	}

	public RetCode putDeleteOneJob(String token, String job, String printerName) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("delete_job_mob", token)+"/"+job);
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
				.queryParam("printername", printerName)
				.request(MediaType.APPLICATION_JSON).put(Entity.text(""), RetCode.class);
	}
	
	/**
	 * Calls the two-argument putDeleteOneJob with job "0", so the request goes to
	 * cocad/delete_job/<token>/0.
	 */
	public RetCode putDeleteAllJobs(String token, ReleaseJob op) throws WebApplicationException {
		return putDeleteOneJob(token, "0");
	}
	
	
	/**
	 * Sent with device and product as query parameters but with no session token; the server
	 * replies with AssCred.
	 */
	public AssCred putAssociation(Association ass) throws WebApplicationException {
		webTarget = client.target(serviceURI).path("cocad/association");
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(ass), AssCred.class);
	}
	
	/**
	 * Opens a copy session for the token. putCopyStatus and putEndCopySession use the same token
	 * path pattern with their own resources.
	 */
	public CopySession putCopySession(String token, CopySessionOption opt) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("copy_session", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(opt), CopySession.class);
	}
	
	public RetCode putCopyStatus(String token, CopyStatusOptions opt) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("copy_status", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(opt), RetCode.class);
	}
	
	public RetCode putEndCopySession(String token, CopyStatusOptions opt) throws WebApplicationException {
		webTarget = client.target(serviceURI).path(getWebResource("end_copy_session", token));
		return webTarget.queryParam(DEV, device).queryParam(PROD, product)
		        .request(MediaType.APPLICATION_JSON)
		        .put(Entity.json(opt), RetCode.class);
	}	
  
	/**
	 * The client field is final and is never rebuilt, so this instance cannot send requests once
	 * it is closed.
	 */
	public void close() {
		client.close();
	}
	
	/**
	 * Builds token paths of the form cocad/<res>/<token>; the token is inserted as given.
	 */
	private String getWebResource(String res, String token) {
		return String.format("cocad/%s/%s", res, token);
	}
	/**
	 * Builds device paths of the form cocad/<res>/<product>/<device>; a device that was never set
	 * is formatted as "null".
	 */
	private String getWebResource(String res) {
		return String.format("cocad/%s/%s/%s", res, product, device);
	}
	public String getProductID() {
		return product_id;
	}
	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}
	
	/**
	 * Returns the token decrypted at construction, unless setDev_token has replaced it.
	 */
	public String getDev_token() {
		return dev_token;
	}

	public void setDev_token(String dev_token) {
		this.dev_token = dev_token;
	}
}
