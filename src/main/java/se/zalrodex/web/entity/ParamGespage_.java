/*
 * JPA static metamodel for ParamGespage. The provider fills these attributes at runtime so that
 * Criteria queries can refer to its fields with checked types.
 */
package se.zalrodex.web.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( ParamGespage.class )
public class ParamGespage_ {

    public static volatile SingularAttribute<ParamGespage, Long> paramGespageOid;
    public static volatile SingularAttribute<ParamGespage, ParamGespage.GpeParamType> uiType;
    public static volatile SingularAttribute<ParamGespage, String> paramId;
    public static volatile SingularAttribute<ParamGespage, String> paramValue;

}
