/*
 * Mutable bean holding one nullable Long, with an empty constructor and a setter so a binder can
 * create it first and fill it later.
 */
package se.zalrodex.event.dtos;

/**
 * Payload for the printer endpoint: the oid of the printer that changed.
 */
public class PrinterEventData {

    private Long id;

    public PrinterEventData() {
    }

    public PrinterEventData(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
