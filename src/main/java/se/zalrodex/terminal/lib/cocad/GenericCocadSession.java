/*
 * Runs a copy transaction on a remote server for a terminal, using the CocadAuth it holds for
 * device and user authentication and for the client returned by getCo(). A session is opened with
 * requested counters and later updated or ended with counters and a debit. The last session that
 * came back with code 200 is kept in copySession and is reset to an empty one after a successful
 * close. Each remote call starts from a 500 placeholder, is sent again once on a 490 answer when
 * isCocadInit() returns true, and on a WebApplicationException only logs and keeps the last code.
 * The price list is built from the stored session, so a session with code 200 must be held before
 * prices can be filled.
 */
package se.zalrodex.terminal.lib.cocad;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.helper.logger.Log;
import se.zalrodex.memory.eterminal.TerminalPriceList;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopySession;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopySessionOption;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.CopyStatusOptions;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.Counter;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.Price;
import se.zalrodex.webservices.rest.obvaren.cocad.memory.RetCode;

public class GenericCocadSession {
	/** Logger */
	protected final Log log = new Log(getClass().getName());
	
	/**
	 * Every method reads its getCo(), getDc() and getAu() results; both constructors replace a
	 * null argument with a new CocadAuth, so this field is never null after construction.
	 */
	protected CocadAuth auth = new CocadAuth();
	/**
	 * Holds the last session the server accepted with 200. It is handed back as-is on a 409 answer
	 * and is replaced by an empty CopySession after a close that returns 200.
	 */
	protected CopySession copySession = new CopySession();
	
	/**
	 * Final and filled in place by generatePriceListFromSession; entries are added with setPrice,
	 * not cleared first.
	 */
	protected final TerminalPriceList sessionPriceList = new TerminalPriceList();

	public GenericCocadSession(final CocadAuth auth) {
		this.auth = auth != null ? auth : new CocadAuth();
		// The 500 code makes sessionIsOpened() and generatePriceListFromSession() treat this fresh
		// session as not open until a real session is stored.
		this.copySession.setRet_code(500);
	}
	
	public GenericCocadSession(final CocadAuth auth, final CopySession copySession) {
		this.auth = auth != null ? auth : new CocadAuth();
		// A given session is kept as it is so an existing transaction can be carried on; unlike
		// the other constructor, a replacement for null gets no 500 code here.
		this.copySession = copySession == null ? new CopySession() : copySession;
	}
	
	
	
	/**
	 * Both branches end in the one-argument overload; if the stored authentication is not usable
	 * and the terminal or user check fails, the 500 placeholder session is returned and nothing is
	 * stored.
	 */
	public CopySession openCopySession(final String gespageServer, final String gespagePort, final String terminalID, final String userId, 
			final String terminalType, final String billingCodeId){
		CopySession session = new CopySession();
		session.setRet_code(500);

		// If a user is already logged on the device
		if (auth.getCo() != null && auth.getDc() != null && auth.getDc().getRet_code() == Response.Status.OK.getStatusCode() && auth.getAu() != null 
				&& !StringUtils.isBlank(auth.getAu().getUser_token())){
			// try to open session	
			session= openCopySession(billingCodeId);
		} else if (auth.isTerminalGood(gespageServer, gespagePort, terminalID, terminalType) && auth.doUserNameAuth(userId, "0")){
			// try to open session
			session= openCopySession(billingCodeId);
		}

		return session;


	}


	/**
	 * isCocadInit() is only called when getCo() is null, because of short-circuit evaluation; if
	 * getAu() is null no request is sent and the 500 placeholder goes through the checks below.
	 */
	public CopySession openCopySession(final String billingCodeId){
		final String MESSAGE_LOG= "[openCopySession]";
		CopySession session= new CopySession();
		session.setRet_code(500);
		final CopySessionOption opt= generateCopySessionOption(billingCodeId);

		try {
			if (auth.getAu() != null && (auth.getCo() != null ||  auth.isCocadInit())){
					session=  auth.getCo().putCopySession(auth.getAu().getUser_token(), opt);
			}
			// retry after re-initialisation when the server answers 490
			if (session.getRet_code()== 490 && auth.isCocadInit()){
				session= auth.getCo().putCopySession(auth.getAu().getUser_token(), opt);
			}  
		} catch (WebApplicationException e) {
			log.setLogStandardErrorData(MESSAGE_LOG +"Exception during openCopySession. \nResponse[code="+session.getRet_code()+", message="+e.getMessage()+"]");
		}

		// The stored session is returned instead of the server's answer, and the stored session is
		// left unchanged.
		if (session.getRet_code()== 409){
			log.setLogStandardErrorData(MESSAGE_LOG +"Can't open copy transaction because it already exists for user token " + auth.getAu().getUser_token() +". We return the one that already exists." );
			return this.copySession;
		}

		// Only a 200 answer replaces the stored session; any other code is returned to the caller
		// while the previous session stays stored.
		if (session.getRet_code()!= Response.Status.OK.getStatusCode() ){
			log.setLogStandardErrorData(MESSAGE_LOG +"Can't open copy transaction openCopySession() with user token " + (auth.getAu() != null ? auth.getAu().getUser_token() : null)
					+" : Return code :  " + session.getRet_code());
		} else {
			this.copySession = session;
		}
		return session;
	}


	/**
	 * Sends counters and a debit without ending the session, with the same request and retry
	 * pattern as openCopySession; the stored copySession is never changed here.
	 */
	public RetCode doUpdateCocadTransaction(final List<Counter> counterStatusList, final int debit, final String billingCodeId){
		RetCode status= new RetCode();
		status.setRet_code(500);
		final CopyStatusOptions optStatus=generateCopyStatusOptions(counterStatusList, debit, billingCodeId);
		try {
			if (auth.getAu() != null && (auth.getCo() != null ||  auth.isCocadInit())){
				status=  auth.getCo().putCopyStatus(auth.getAu().getUser_token(), optStatus);
			} 

			if (status.getRet_code()== 490 &&  auth.isCocadInit()){
				status= auth.getCo().putCopyStatus(auth.getAu().getUser_token(), optStatus);
			}

		} catch (WebApplicationException e) {
			log.setLogStandardErrorData("[doUpdateCocadTransaction] Exception during launchCloseSessionRequest. \nResponse[code="+status.getRet_code()+", message="+e.getMessage()+"]");

		}

		if (status.getRet_code()!= Response.Status.OK.getStatusCode()){
			log.setLogStandardErrorData(" Error when try to update acoount of session of user with the token " + (auth.getAu() != null ? auth.getAu().getUser_token() : null) + " : Return code :  " + status.getRet_code());
		}

		return status;
	}


	/**
	 * The token held by auth takes priority over the userToken argument, which is used only when
	 * no user object is held; cocadProductID is passed to isTerminalGood as the terminal type.
	 */
	public RetCode closeCopySession(final String userToken, final String gespageServer, final String gespagePort, final String terminalID, 
			final String  cocadProductID){
		RetCode status= new RetCode();
		status.setRet_code(500);
		boolean deviceAuthenticatdOk= false;

		// Stored device authentication with code 200 skips the call to isTerminalGood.
		if (auth.getCo() != null && auth.getDc() != null && auth.getDc().getRet_code() == Response.Status.OK.getStatusCode()){
			deviceAuthenticatdOk= true;
		} else {
			deviceAuthenticatdOk = auth.isTerminalGood( gespageServer, gespagePort,  terminalID,  cocadProductID);
		}
		
		final String userTokenToUse = auth.getAu() != null ? auth.getAu().getUser_token() : userToken;
		
		if (StringUtils.isNotBlank(userTokenToUse) && deviceAuthenticatdOk ){
			// A null counter list makes generateCopyStatusOptions send six zero counters, and the
			// blank billing code leaves acc as "".
			final CopyStatusOptions opt= generateCopyStatusOptions(null , 0, "");  //we just close here the cocad transaction  and return 0 as debit in order not to decrement alias account
			status= launchCloseSessionRequest(opt, userTokenToUse );
			// Only a 200 answer resets the stored session; other codes, 409 included, are logged
			// and the stored session is kept.
			if (status.getRet_code()!= Response.Status.OK.getStatusCode()){
				log.setLogStandardErrorData("[closeCopySession] Error during closeCopySession. \nResponse[code="+status.getRet_code());
			} else if(status.getRet_code()== Response.Status.OK.getStatusCode() ||  status.getRet_code()== 409){
				this.copySession= new CopySession();
			}
		} else {
			log.setLogStandardErrorData("[closeCopySession] Can't close copy session.[userToken = " + userTokenToUse + ", deviceAuthenticatdOk = "+ deviceAuthenticatdOk+"]");
		}

		return status;
	}

	/**
	 * Ends the session and reports the actual counters and debit; without a non-blank user token
	 * in auth nothing is sent and 500 is returned.
	 */
	public RetCode doEndCocadTransaction(final List<Counter> counterStatusList, final int debit,final  String  billingCodeId){
		RetCode status= new RetCode();
		status.setRet_code(500);

		//if we do have a user token
		if (auth.getAu() != null && !StringUtils.isBlank(auth.getAu().getUser_token())){
			final CopyStatusOptions optStatus=generateCopyStatusOptions(counterStatusList, debit, billingCodeId);
			status=launchCloseSessionRequest(optStatus, auth.getAu().getUser_token());

			if (status.getRet_code()!= Response.Status.OK.getStatusCode()){
				log.setLogStandardErrorData("[doEndCocadTransaction] Error during doEndCocadTransaction. \nResponse[code="+status.getRet_code());
			} else if(status.getRet_code()== Response.Status.OK.getStatusCode() ||  status.getRet_code()== 409){
				this.copySession= new CopySession();
			}
		} else {
			log.setLogStandardErrorData("[doEndCocadTransaction] Authentication token is null. Can't launch request to close copy session");
		}


		return status;
	}

	
	
	/**
	 * Shared by both closing paths; it uses the token it is given rather than reading it from
	 * auth, so it works with the token passed into closeCopySession.
	 */
	private  RetCode launchCloseSessionRequest(final CopyStatusOptions optStatus, final String userToken ){
		RetCode status= new RetCode();
		status.setRet_code(500);

		try {
			if (auth.getCo() != null ||  auth.isCocadInit()){
				// Close current session
				status= auth.getCo().putEndCopySession(userToken, optStatus);
			} 

			if (status.getRet_code()== 490 &&  auth.isCocadInit()){
				// The retry sends the same userToken, which also serves when no user is
				// authenticated.
				status= auth.getCo().putEndCopySession(userToken, optStatus);
			}
		} catch (WebApplicationException e) {
			log.setLogStandardErrorData("[launchCloseSessionRequest] Exception during launchCloseSessionRequest. \nResponse[code="+status.getRet_code()+", details="+e.getMessage()+"]");
		}

		return status;
	}

	/**
	 * A counter list that is not null, an empty one included, is put into the options as the same
	 * list; acc stays "" unless billingCodeId is not blank.
	 */
	protected CopyStatusOptions generateCopyStatusOptions(final List<Counter> counterStatusList, 
			final int debit, final String  billingCodeId){
		final CopyStatusOptions copyStatusOptions= new CopyStatusOptions();
		Counter counter=null;
		copyStatusOptions.setAcc("");
		// Without given counters, all counters are sent as 0
		List<Counter> countersToApply = counterStatusList;

		if(countersToApply == null){
			// The six default counters cover A4 and A3 in colour and black-and-white simplex, plus
			// scan and fax in duplex with BC ink, each with a count of 0.
			countersToApply = new ArrayList<Counter>();
			counter= new Counter();
			counter.setDuplex(false);
			counter.setFormat(DocumentType.A4.name());
			counter.setInk(InkType.CO.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

			counter= new Counter();
			counter.setDuplex(false);
			counter.setFormat(DocumentType.A3.name());
			counter.setInk(InkType.CO.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

			counter= new Counter();
			counter.setDuplex(false);
			counter.setFormat(DocumentType.A4.name());
			counter.setInk(InkType.BW.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

			counter= new Counter();
			counter.setDuplex(false);
			counter.setFormat(DocumentType.A3.name());
			counter.setInk(InkType.BW.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

			counter= new Counter();
			counter.setDuplex(true);
			counter.setFormat(DocumentType.SCAN.name());
			counter.setInk(InkType.BC.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

			counter= new Counter();
			counter.setDuplex(true);
			counter.setFormat(DocumentType.FAX.name());
			counter.setInk(InkType.BC.toValue());
			counter.setCtr(0L);
			countersToApply.add(counter);

		}

		if (StringUtils.isNotBlank(billingCodeId)){
			copyStatusOptions.setAcc(billingCodeId);
		}
		copyStatusOptions.setCounters(countersToApply);
		copyStatusOptions.setAccount_debit(debit);

		return copyStatusOptions;
	}

	/**
	 * Builds the same six format and ink pairs as the default status counters, with acc set from
	 * billingCodeId only when it is not blank.
	 */
	protected CopySessionOption generateCopySessionOption(final String billingCodeId){
		final CopySessionOption copySessionOption= new CopySessionOption();
		copySessionOption.setAcc("");
		final List<Counter> countersToApply= new ArrayList<Counter>();
		Counter counter= new Counter();
		// Copy counters are requested as 1, scan and fax as 0
		counter.setDuplex(false);
		counter.setFormat(DocumentType.A4.name());
		counter.setInk(InkType.CO.toValue());
		counter.setCtr(1L);
		countersToApply.add(counter);

		counter= new Counter();
		counter.setDuplex(false);
		counter.setFormat(DocumentType.A3.name());
		counter.setInk(InkType.CO.toValue());
		counter.setCtr(1L);
		countersToApply.add(counter);

		counter= new Counter();
		counter.setDuplex(false);
		counter.setFormat(DocumentType.A4.name());
		counter.setInk(InkType.BW.toValue());
		counter.setCtr(1L);
		countersToApply.add(counter);

		counter= new Counter();
		counter.setDuplex(false);
		counter.setFormat(DocumentType.A3.name());
		counter.setInk(InkType.BW.toValue());
		counter.setCtr(1L);
		countersToApply.add(counter);

		counter= new Counter();
		counter.setDuplex(true);
		counter.setFormat(DocumentType.SCAN.name());
		counter.setInk(InkType.BC.toValue());
		counter.setCtr(0L);
		countersToApply.add(counter);

		counter= new Counter();
		counter.setDuplex(true);
		counter.setFormat(DocumentType.FAX.name());
		counter.setInk(InkType.BC.toValue());
		counter.setCtr(0L);
		countersToApply.add(counter);

		copySessionOption.setCounters(countersToApply);


		if (StringUtils.isNotBlank(billingCodeId)){
			copySessionOption.setAcc(billingCodeId);
		}

		return copySessionOption;
	}

	/**
	 * Without a client the placeholder stays at 500. The price list is rebuilt from
	 * this.copySession whatever the outcome, so after a failed fetch it is rebuilt from the
	 * previously stored session if that one had 200.
	 */
	public CopySession retrieveSessionPriceListFromServer(final String token){		
		CopySession session= new CopySession();
		session.setRet_code(500);
		try {
			if (auth.getCo() != null){
				session = auth.getCo().getSessionPriceList(token);
			}
		} catch (WebApplicationException e) {
			log.setLogStandardErrorData("[getSessionPriceList] Exception during getSessionPriceList. \nResponse[code="+session.getRet_code()+", details="+e.getMessage()+"]");
		}

		if (session.getRet_code() == Response.Status.OK.getStatusCode()){
			this.copySession= session;
		}

		//set the price list
		generatePriceListFromSession();

		return session;
	}

	/**
	 * Returns true whenever the stored session has code 200, even with an empty price list;
	 * otherwise it logs the code and leaves sessionPriceList untouched.
	 */
	public boolean generatePriceListFromSession(){
		boolean returnOK=false;
		String logData="";
		if (this.copySession.getRet_code() == Response.Status.OK.getStatusCode()){
			List<Price> prices= this.copySession.getPrices();
			DocumentType formatType = null;
			InkType inkType= null;

			for (Price p : prices){
				formatType= DocumentType.formatValue(p.getFormat());
				inkType= InkType.forValue(p.getInk());
				// Each price is stored under the CP function, with the duplex value turned into a
				// long; for example, a price for format A4 and ink BW becomes the A4/BW copy
				// entry.
				sessionPriceList.setPrice(formatType, inkType, PrinterFunctionType.CP, p.getPrice(), p.getDuplex().longValue());
				logData+="[COCAD PRICE LIST] FORMAT = "+ formatType.name()+ " | INK = "+ inkType.name() +" | PRICE = "+ p.getPrice() +"\n";
			}
			returnOK=true;
		} else {
			returnOK=false;
			log.setLogStandardErrorData("[COCAD PRICE LIST] Unable to hadle price list from Cocad, responce is "+this.copySession.getRet_code());
		}
		// The debug text is logged even when empty, as it is on the error path.
		log.setLogDebugData(logData);
		return returnOK;
	}

	/**
	 * All three codes must be 200; a session stored by the second constructor counts only if its
	 * own code is 200.
	 */
	public boolean sessionIsOpened(){
		return this.deviceIsAuthenticated() && this.userIsAuthenticated() && this.copySession.getRet_code() == Response.Status.OK.getStatusCode();
	}

	public boolean deviceIsAuthenticated(){
		return auth.getDc() != null && auth.getDc().getRet_code() == Response.Status.OK.getStatusCode();
	}

	public boolean userIsAuthenticated(){
		return this.auth.getAu() != null && this.auth.getAu().getRet_code() == Response.Status.OK.getStatusCode();
	}
	
	/**
	 * @return the sessionPriceList
	 */
	public TerminalPriceList getSessionPriceList() {
		return sessionPriceList;
	}

	/**
	 * @return the auth
	 */
	public CocadAuth getAuth() {
		return auth;
	}

	/**
	 * @return the copySession
	 */
	public CopySession getCopySession() {
		return copySession;
	}

}
