/*
 * Builds a Feign client for MobileEventClient and forwards each call to it unchanged. Both
 * constructors set up the same stack: Feign's default HTTP client with the platform's default host
 * name verifier, JAX-RS annotations for mapping, Jackson for JSON in both directions,
 * EventErrorDecoder for failed responses, and full request and response logging through SLF4J.
 * Calls are synchronous: they block until the reply arrives and throw whatever Feign raises on
 * failure.
 */
package se.zalrodex.event.clients;

import feign.Client;
import feign.Feign;
import feign.Logger;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.jaxrs.JAXRSContract;
import feign.slf4j.Slf4jLogger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import se.zalrodex.event.dtos.ConfigEventData;
import se.zalrodex.event.dtos.CreditEventData;
import se.zalrodex.event.dtos.CreditEventDataBatch;
import se.zalrodex.event.dtos.EventResponse;
import se.zalrodex.event.dtos.PrinterEventData;
import se.zalrodex.event.dtos.PrintoutEventData;
import se.zalrodex.event.enumerations.ClientType;

public class MobileEventService {

    private MobileEventClient mobileEventClient;
    /**
     * Base URL for the no-argument constructor; the client is bound to it at construction, so
     * changing the field later does not retarget the client.
     */
    private String apiUrl = "https://localhost:8443";

    public MobileEventService() {
        // Host names are checked against the server certificate by the platform verifier
        final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        mobileEventClient = Feign.builder()
                .client(new Client.Default(null, hostnameVerifier))
                .contract(new JAXRSContract())
                .encoder(new JacksonEncoder())
                .decoder(new JacksonDecoder())
                .errorDecoder(new EventErrorDecoder())
                .logger(new Slf4jLogger())
                .logLevel(Logger.Level.FULL)
                .target(MobileEventClient.class, apiUrl);
    }

    /**
     * Same setup as the default constructor, but the client targets the given base URL.
     */
    public MobileEventService(String apiUrl) {
        this.apiUrl = apiUrl;
        // Host names are checked against the server certificate by the platform verifier
        final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        mobileEventClient = Feign.builder()
                .client(new Client.Default(null, hostnameVerifier))
                .contract(new JAXRSContract())
                .encoder(new JacksonEncoder())
                .decoder(new JacksonDecoder())
                .errorDecoder(new EventErrorDecoder())
                .logger(new Slf4jLogger())
                .logLevel(Logger.Level.FULL)
                .target(MobileEventClient.class, apiUrl);
    }

    public EventResponse postCreditChangedEvent(String username, CreditEventData creditEventData){
        return mobileEventClient.postCreditChangedEvent(username, creditEventData);
    }

    public EventResponse postCreditChangedBatch(CreditEventDataBatch creditEventDataBatch){
        return mobileEventClient.postCreditChangedEventBatch(creditEventDataBatch);
    }

    /**
     * The argument order differs from the client interface, which takes clientType before the
     * body.
     */
    public EventResponse postPrintoutChangedEvent(String username, PrintoutEventData printoutEventData, ClientType clientType){
        return mobileEventClient.postPrintoutChangedEvent(username, clientType, printoutEventData);
    }

    public EventResponse postPrinterChangedEvent(PrinterEventData printerEventData){
        return mobileEventClient.postPrinterChangedEvent(printerEventData);
    }

    public EventResponse postConfigChangedEvent(ConfigEventData configEventData){
        return mobileEventClient.postConfigChangedEvent(configEventData);
    }

}
