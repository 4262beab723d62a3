/*
 * Mutable bean with a no-argument constructor and setters, so a reflective binder can create it
 * empty and fill it field by field. An all-field constructor builds it in one step instead. None
 * of the three fields is checked, so each may be null.
 */
package se.zalrodex.event.dtos;

import se.zalrodex.event.enumerations.PrintoutStatus;

/**
 * Payload for the printout endpoint: the printout that changed, its file name and its state.
 */
public class PrintoutEventData {

    private Long id;
    private String fileName;
    private PrintoutStatus status;

    public PrintoutEventData() {
    }

    public PrintoutEventData(Long id, String fileName, PrintoutStatus status) {
        this.id = id;
        this.fileName = fileName;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public PrintoutStatus getStatus() {
        return status;
    }

    public void setStatus(PrintoutStatus status) {
        this.status = status;
    }
}
