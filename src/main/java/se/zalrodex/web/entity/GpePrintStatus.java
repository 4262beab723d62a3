package se.zalrodex.web.entity;

/**
 * Where is the printer compared to the job?
 *
 */
public enum GpePrintStatus{
    /**
     * The job is not known by the MFP
     */
    NONE,
    /**
     * The job is actually in the print spooler and waiting for the machine to
     * be free.
     */
    PENDING_SPOOLER,
    /**
     * The job is actually in the MFP spooler
     */
    PENDING_MFP;

}
