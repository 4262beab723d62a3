/*
 * Reply from the event service: a status, an event type and a data message, exposed through
 * getters only.
 */
package se.zalrodex.event.dtos;

public class EventResponse {
    private int status;
    private String eventType;
    private String dataMessage;

    public int getStatus() { return status; }

    public String getEventType() { return eventType; }

    public String getDataMessage() { return dataMessage; }
}
