/*
 * Static JPA metamodel for PricesToGroups that the provider fills at startup. Both PriceProfiles
 * handles share one type, so the handle chosen decides which join column a Criteria join uses.
 */
package se.zalrodex.web.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PricesToGroups.class)
public class PricesToGroups_ { 

    public static volatile SingularAttribute<PricesToGroups, PriceProfiles> advancePriceProfileOid;
    public static volatile SingularAttribute<PricesToGroups, PriceProfiles> basicPriceProfileOid;
    public static volatile SingularAttribute<PricesToGroups, Long> settingOid;
    public static volatile SingularAttribute<PricesToGroups, UsrGroups> usrGroupOid;

}
