/*
 * JPA static metamodel for DocDevicesQueue: the provider fills these typed handles at startup, so
 * Criteria queries can name the id, name, printer and agent without strings.
 */
package se.zalrodex.web.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DocDevicesQueue.class)
public class DocDevicesQueue_ { 

    public static volatile SingularAttribute<DocDevicesQueue, Long> doc_dev_queue_oid;
    public static volatile SingularAttribute<DocDevicesQueue, PrintAgents> agent;
    public static volatile SingularAttribute<DocDevicesQueue, DocDevices> printer;
    public static volatile SingularAttribute<DocDevicesQueue, String> name;

}
