package se.zalrodex.web.entity;

/**
 * Action requested from the web GPE
 *
 */
public enum GpeActions {
    /**
     * Send back to printer the job which had been held because of a
     * restriction
     */
    RELEASE_JOB,
    /**
     * Deletes the job definitively
     */
    DELETE_JOB,
    /**
     * Redirect the job to the printer specified in param for this action
     */
    REDIRECT_JOB,
    /**
     * Put the job in an accessible global place on server
     */
    PUT_IN_GLOBAL_SPOOL,
    /**
     * Execute a script given as parameter
     */
    EXEC_SCRIPT,
    /**
     * Change the job's ownership of the user
     */
    CHANGE_JOB_OWNER,
}
