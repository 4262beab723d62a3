/*
 * Describes the event service's HTTP API as a JAX-RS annotated interface, which Feign turns into a
 * working client at runtime. Each method sends a JSON POST to a path under event-service/events
 * and maps the JSON reply to an EventResponse. Username and client type travel as query
 * parameters, and the event payload is the request body.
 */
package se.zalrodex.event.clients;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import se.zalrodex.event.dtos.ConfigEventData;
import se.zalrodex.event.dtos.CreditEventData;
import se.zalrodex.event.dtos.CreditEventDataBatch;
import se.zalrodex.event.dtos.EventResponse;
import se.zalrodex.event.dtos.PrinterEventData;
import se.zalrodex.event.dtos.PrintoutEventData;
import se.zalrodex.event.enumerations.ClientType;

@Path("event-service/events")
public interface MobileEventClient {

    /**
     * The username is sent in the query string; CreditEventData also holds a username in the body.
     */
    @Path("credit")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    EventResponse postCreditChangedEvent(@QueryParam("username") String username, CreditEventData creditEventData);

    @Path("credit-batch")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    EventResponse postCreditChangedEventBatch(CreditEventDataBatch creditEventDataBatch);

    @Path("printout")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    EventResponse postPrintoutChangedEvent(@QueryParam("username") String username, @QueryParam("clientType") ClientType clientType,
                                           PrintoutEventData printoutEventData);

    @Path("printer")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    EventResponse postPrinterChangedEvent(PrinterEventData printerEventData);

    @Path("config")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    EventResponse postConfigChangedEvent(ConfigEventData configEventData);

}
