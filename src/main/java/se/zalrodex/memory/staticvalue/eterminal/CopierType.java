/*
 * Device kinds returned by PrinterFunctionType.toCopierType, one for each of its constants.
 */
package se.zalrodex.memory.staticvalue.eterminal;

public enum CopierType {
    copier,
    printer,
    scan,
    MFP,
    fax,
    mup
}
