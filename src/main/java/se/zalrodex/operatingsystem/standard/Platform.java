/*
 * Empty class with no fields and a single public no-argument constructor.
 */
package se.zalrodex.operatingsystem.standard;

/**
 * Platform of the host; the code here only creates it.
 */
public class Platform {

    public Platform() {
    }
}
