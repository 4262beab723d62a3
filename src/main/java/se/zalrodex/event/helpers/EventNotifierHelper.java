/*
 * Sends event notifications to the event service without blocking the caller. Each send method
 * runs its POST through CompletableFuture.supplyAsync, fails the future if no reply arrives within
 * three minutes, and then logs either the response's event type and message or the error. Nothing
 * is returned, so callers cannot learn whether delivery worked. All methods share one static
 * MobileEventService, which starts on the default URL until initMobileEventService replaces it;
 * each task reads that field when it runs, so the URL should be set before any events are sent.
 */
package se.zalrodex.event.helpers;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.zalrodex.event.clients.MobileEventService;
import se.zalrodex.event.dtos.ConfigEventData;
import se.zalrodex.event.dtos.CreditEventData;
import se.zalrodex.event.dtos.CreditEventDataBatch;
import se.zalrodex.event.dtos.PrinterEventData;
import se.zalrodex.event.dtos.PrintoutEventData;
import se.zalrodex.event.enumerations.ClientType;

public class EventNotifierHelper {

    /**
     * Created when the class loads and aimed at the default URL until initMobileEventService
     * replaces it.
     */
    private static MobileEventService mobileEventService = new MobileEventService();
    private static final Logger logger = Logger.getLogger(EventNotifierHelper.class.getName());

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private EventNotifierHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Replaces the shared service; tasks that have already read the old instance keep using it.
     */
    public static void initMobileEventService(String apiUrl) {
        mobileEventService = new MobileEventService(apiUrl);
    }

    public static void sendConfigEvent(ConfigEventData configEventData) {

        // Without an executor argument, supplyAsync runs the blocking HTTP call on
        // ForkJoinPool.commonPool(). orTimeout only completes the future with a TimeoutException
        // after three minutes, and the HTTP call itself keeps running on its thread.
        CompletableFuture.supplyAsync(() -> {
            logger.log(Level.INFO, "[CONFIG_EVENT_POST] EventType : configChanged");
            return mobileEventService.postConfigChangedEvent(configEventData);
        }).orTimeout(3,TimeUnit.MINUTES).whenComplete((eventResponse, exception) -> {
            // exception is null only when the POST returned normally. A failure thrown inside the
            // task arrives wrapped in a CompletionException, whose message includes the cause's
            // class name and message.
            if(exception == null) {
                logger.log(Level.INFO,"[CONFIG_EVENT_RETURN] EVENT_TYPE : {0} - DATA : {1}", new Object[]{eventResponse.getEventType(), eventResponse.getDataMessage()});
            } else {
                logger.log(Level.WARNING,"[CONFIG_EVENT_RETURN] ERROR : {0}", exception.getMessage());
            }
        });
    }

    public static void sendPrinterEvent(PrinterEventData printerEventData) {

        CompletableFuture.supplyAsync(() -> {
            // getId() runs inside the task, so a null printerEventData fails there and is logged
            // as an error instead of being thrown to the caller.
            logger.log(Level.INFO, "[PRINTER_EVENT_POST] EventType : printerChanged - printerOid : {0}", printerEventData.getId());
            return mobileEventService.postPrinterChangedEvent(printerEventData);
        }).orTimeout(3,TimeUnit.MINUTES).whenComplete((eventResponse, exception) -> {
            if(exception == null) {
                logger.log(Level.INFO,"[PRINTER_EVENT_RETURN] EVENT_TYPE : {0} - DATA : {1}", new Object[]{eventResponse.getEventType(), eventResponse.getDataMessage()});
            } else {
                logger.log(Level.WARNING,"[PRINTER_EVENT_RETURN] ERROR : {0}", exception.getMessage());
            }
        });
    }

    public static void sendCreditEvent(CreditEventData creditEventData) {

        CompletableFuture.supplyAsync(() -> {
            logger.log(Level.INFO,"[CREDIT_EVENT_POST] EventType : creditChanged - new credit of user {0} : {1}", new Object[]{creditEventData.getUsername(), creditEventData.getUserCredit()});
            // The username is taken from the payload and also sent as the query parameter.
            return mobileEventService.postCreditChangedEvent(creditEventData.getUsername(), creditEventData);
        }).orTimeout(3,TimeUnit.MINUTES).whenComplete((eventResponse, exception) -> {
            if(exception == null) {
                logger.log(Level.INFO,"[CREDIT_EVENT_RETURN] EVENT_TYPE : {0} - DATA : {1}", new Object[]{eventResponse.getEventType(), eventResponse.getDataMessage()});
            } else {
                logger.log(Level.WARNING,"[CREDIT_EVENT_RETURN] ERROR : {0}", exception.getMessage());
            }
        });
    }

    public static void sendCreditEventBatch(CreditEventDataBatch creditEventDataBatch) {

        CompletableFuture.supplyAsync(() -> {
            logger.log(Level.INFO,"[CREDIT_EVENT_BATCH_POST] EventType : creditChanged");
            return mobileEventService.postCreditChangedBatch(creditEventDataBatch);
        }).orTimeout(3,TimeUnit.MINUTES).whenComplete((eventResponse, exception) -> {
            if(exception == null) {
                logger.log(Level.INFO,"[CREDIT_EVENT_BATCH_RETURN] EVENT_TYPE : {0} - DATA : {1}", new Object[]{eventResponse.getEventType(), eventResponse.getDataMessage()});
            } else {
                logger.log(Level.WARNING,"[CREDIT_EVENT_BATCH_RETURN] ERROR : {0}", exception.getMessage());
            }
        });
    }

    /**
     * Overload that defaults the client type to APP_MOBILE.
     */
    public static void sendPrintoutEvent(String username, PrintoutEventData printoutEventData) {
        sendPrintoutEvent(username, printoutEventData, ClientType.APP_MOBILE);
    }

    public static void sendPrintoutEvent(String username, PrintoutEventData printoutEventData, ClientType clientType) {

        CompletableFuture.supplyAsync(() -> {
            logger.log(Level.INFO,"[PRINTOUT_EVENT_POST] EventType : printoutChanged - printoutOid : {0} docName : {1}", new Object[]{printoutEventData.getId(), printoutEventData.getFileName()});
            return mobileEventService.postPrintoutChangedEvent(username, printoutEventData, clientType);
        }).orTimeout(3,TimeUnit.MINUTES).whenComplete((eventResponse, exception) -> {
           if(exception == null) {
               // clientType comes from the enclosing call, not from the response, so the log shows
               // the type that was requested.
               logger.log(Level.INFO,"[PRINTOUT_EVENT_RETURN] EVENT_TYPE : {0} - DATA : {1} - CLIENT_TYPE : {2}", new Object[]{eventResponse.getEventType(), eventResponse.getDataMessage(), clientType});
           } else {
               logger.log(Level.WARNING,"[PRINTOUT_EVENT_RETURN] ERROR : {0}", exception.getMessage());
           }
        });
    }

}
