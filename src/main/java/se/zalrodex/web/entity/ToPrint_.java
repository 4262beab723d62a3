/*
 * Declares the JPA static metamodel of ToPrint, with one typed attribute per persistent field
 * under the same field name. The persistence provider fills these in when the persistence unit
 * starts. Criteria queries can then use paths such as ToPrint_.printed instead of strings, so a
 * mismatch in type is caught at compile time.
 */
package se.zalrodex.web.entity;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ToPrint.class)
public class ToPrint_ {
    /**
     * volatile makes the values the provider writes at startup visible to every thread that later
     * builds a query.
     */
    public static volatile SingularAttribute<ToPrint, String> popupType;
    /**
     * This is a ListAttribute because the entity maps jobActions as a List, so criteria joins keep
     * the element type JobAction.
     */
    public static volatile ListAttribute<ToPrint, JobAction> jobActions;
    public static volatile SingularAttribute<ToPrint, Boolean> hidden;
    /**
     * Primitive entity fields appear here with their wrapper types, so pageErasable is Integer
     * while the field is int. priceOrigin, priceColor, printed and enforce follow the same rule.
     */
    public static volatile SingularAttribute<ToPrint, Integer> pageErasable;
    public static volatile SingularAttribute<ToPrint, Date> issuingDate;
    public static volatile SingularAttribute<ToPrint, String> departmentId;
    public static volatile SingularAttribute<ToPrint, Boolean> duplex;
    public static volatile SingularAttribute<ToPrint, String> transactionref;
    public static volatile SingularAttribute<ToPrint, String> docTitle;
    public static volatile SingularAttribute<ToPrint, String> stationIp;
    public static volatile SingularAttribute<ToPrint, Double> priceOrigin;
    public static volatile SingularAttribute<ToPrint, Integer> extPayState;
    public static volatile SingularAttribute<ToPrint, Boolean> manualPrinting;
    /**
     * The attribute is named after the field protected1, not after the column protected.
     */
    public static volatile SingularAttribute<ToPrint, String> protected1;
    public static volatile SingularAttribute<ToPrint, String> generationHandler;
    public static volatile SingularAttribute<ToPrint, Double> price;
    public static volatile SingularAttribute<ToPrint, Long> centralOid;
    public static volatile SingularAttribute<ToPrint, Integer> pageColour;
    public static volatile SingularAttribute<ToPrint, Double> externalDebit;
    public static volatile SingularAttribute<ToPrint, Integer> pageBw;
    public static volatile SingularAttribute<ToPrint, String> watermark;
    public static volatile SingularAttribute<ToPrint, Boolean> redirected;
    public static volatile SingularAttribute<ToPrint, GpePrintStatus> printStatus;
    public static volatile SingularAttribute<ToPrint, String> chargingId;
    public static volatile SingularAttribute<ToPrint, Double> priceColor;
    public static volatile SingularAttribute<ToPrint, String> printCode;
    public static volatile SingularAttribute<ToPrint, Long> cloudPrintingOid;
    public static volatile SingularAttribute<ToPrint, String> format;
    public static volatile SingularAttribute<ToPrint, Long> spoolSize;
    public static volatile SingularAttribute<ToPrint, Boolean> isStapled;
    public static volatile SingularAttribute<ToPrint, String> userId;
    public static volatile SingularAttribute<ToPrint, Boolean> snmpPrinting;
    public static volatile SingularAttribute<ToPrint, Long> toPrintOid;
    public static volatile SingularAttribute<ToPrint, Integer> copiesCount;
    public static volatile SingularAttribute<ToPrint, Boolean> printed;
    public static volatile SingularAttribute<ToPrint, String> fullusername;
    public static volatile SingularAttribute<ToPrint, String> userReleased;
    public static volatile SingularAttribute<ToPrint, Boolean> paid;
    public static volatile SingularAttribute<ToPrint, String> sendingStation;
    public static volatile SingularAttribute<ToPrint, String> spoolFile;
    public static volatile SingularAttribute<ToPrint, Integer> enforce;
    /**
     * A SingularAttribute of type DocDevicesQueue, through which criteria joins go from a job to
     * its queue.
     */
    public static volatile SingularAttribute<ToPrint, DocDevicesQueue> queue;
}
