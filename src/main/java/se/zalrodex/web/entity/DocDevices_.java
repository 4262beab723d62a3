/*
 * JPA static metamodel for DocDevices: the persistence provider sets each static field to a typed
 * attribute handle when the persistence unit starts. Criteria queries then use these handles
 * instead of string attribute names. Single values and many-to-one links are SingularAttribute,
 * and the List-typed relations are ListAttribute typed by their element. The fields are null until
 * the provider initialises them, and each name must match an entity attribute exactly.
 */
package se.zalrodex.web.entity;

import java.math.BigInteger;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import se.zalrodex.memory.staticvalue.eterminal.InkType;

@StaticMetamodel(DocDevices.class)
public class DocDevices_ { 

    public static volatile SingularAttribute<DocDevices, BigInteger> printDriverConfigOid;
    public static volatile ListAttribute<DocDevices, Dclist> dclistList;
    public static volatile SingularAttribute<DocDevices, Boolean> isModel;
    /**
     * Handle for the eagerly loaded, cascaded compatible-printer list, usable as a join in
     * Criteria queries.
     */
    public static volatile ListAttribute<DocDevices, CompatiblePrinters> compatiblePrinters;
    public static volatile SingularAttribute<DocDevices, Boolean> available;
    public static volatile ListAttribute<DocDevices, GmPrintProfiles> gmPrintProfilesList;
    public static volatile SingularAttribute<DocDevices, String> uiAccessType;
    public static volatile SingularAttribute<DocDevices, Boolean> defaultModel;
    public static volatile SingularAttribute<DocDevices, Boolean> filterPs;
    public static volatile ListAttribute<DocDevices, Prices> pricesList;
    public static volatile SingularAttribute<DocDevices, String> deviceCap;
    public static volatile SingularAttribute<DocDevices, String> opMode;
    public static volatile SingularAttribute<DocDevices, Boolean> duplexUnit;
    public static volatile SingularAttribute<DocDevices, Boolean> cpPrinter;
    public static volatile SingularAttribute<DocDevices, String> docDevId;
    public static volatile SingularAttribute<DocDevices, InkType> docDevInk;
    public static volatile SingularAttribute<DocDevices, String> docDevIp;
    public static volatile SingularAttribute<DocDevices, String> snmpStatus;
    public static volatile SingularAttribute<DocDevices, String> comments;
    /**
     * This field and modelOid below are the two ends of the self-reference. They let a Criteria
     * query join from a device to its model or to the devices that use it.
     */
    public static volatile ListAttribute<DocDevices, DocDevices> docDevicesList;
    public static volatile SingularAttribute<DocDevices, PrintAgents> agentFk;
    public static volatile SingularAttribute<DocDevices, Boolean> control;
    public static volatile SingularAttribute<DocDevices, Boolean> printBanner;
    public static volatile SingularAttribute<DocDevices, Boolean> snmpPrinting;
    public static volatile SingularAttribute<DocDevices, Integer> spoolType;
    public static volatile SingularAttribute<DocDevices, String> aliasId;
    public static volatile SingularAttribute<DocDevices, DocDevices> modelOid;
    public static volatile SingularAttribute<DocDevices, ObvarenDevices> obvarenOid;
    public static volatile SingularAttribute<DocDevices, PriceProfiles> priceProfilesOid;
    public static volatile SingularAttribute<DocDevices, String> location;
    public static volatile SingularAttribute<DocDevices, Long> docDevOid;
    public static volatile SingularAttribute<DocDevices, String> category;
    public static volatile SingularAttribute<DocDevices, PrinterInfos> printerInfos;

}
