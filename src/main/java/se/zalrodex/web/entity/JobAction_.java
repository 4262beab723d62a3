/*
 * JPA static metamodel for JobAction. The persistence provider fills these attributes at runtime
 * so that Criteria queries can name JobAction fields with checked types instead of strings.
 */
package se.zalrodex.web.entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( JobAction.class )
public class JobAction_ {

    public static volatile SingularAttribute<JobAction, GpeActionCause> actionCause;
    public static volatile SingularAttribute<JobAction, GpeActions> actionId;
    public static volatile SingularAttribute<JobAction, Boolean> agentProcessing;
    public static volatile SingularAttribute<JobAction, String> actionParam;
    public static volatile SingularAttribute<JobAction, Date> actionDate;
    public static volatile SingularAttribute<JobAction, Long> jobActionOid;

}
