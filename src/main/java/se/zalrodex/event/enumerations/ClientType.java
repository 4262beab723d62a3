/*
 * Kind of client a printout event is sent for; EventNotifierHelper defaults to APP_MOBILE.
 */
package se.zalrodex.event.enumerations;

public enum ClientType {
    UI, APP_MOBILE
}
