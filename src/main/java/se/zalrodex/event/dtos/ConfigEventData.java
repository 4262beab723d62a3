/*
 * Request body for a config-changed event: a support email and a list of paper format names, read
 * and written by Jackson through the getters and setters.
 */
package se.zalrodex.event.dtos;

public class ConfigEventData {

    private String supportEmail;
    private String[] paperFormats;

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String[] getPaperFormats() {
        return paperFormats;
    }

    public void setPaperFormats(String[] paperFormats) {
        this.paperFormats = paperFormats;
    }
}
