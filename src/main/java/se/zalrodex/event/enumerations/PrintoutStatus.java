/*
 * States a printout can be in, from processing through printing to terminated or deleted.
 */
package se.zalrodex.event.enumerations;

public enum PrintoutStatus {
    PROCESSING, PENDING, PRINTING, TERMINATED, DELETED
}
