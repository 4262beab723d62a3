/*
 * Static metamodel for CompatiblePrinters, filled by the JPA provider so Criteria queries can
 * refer to destPrinter and the id in a typed way.
 */
package se.zalrodex.web.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CompatiblePrinters.class)
public class CompatiblePrinters_ {
	public static volatile SingularAttribute<CompatiblePrinters, DocDevices> destPrinter;
    public static volatile SingularAttribute<CompatiblePrinters, Long> compatibilityPrintersOid;
}
