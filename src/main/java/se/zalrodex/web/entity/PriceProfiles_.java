/*
 * Static JPA metamodel for PriceProfiles that gives typed attribute handles for Criteria queries,
 * such as PriceProfiles_.profileName in a where clause. The provider fills these volatile fields
 * when the persistence unit starts, so they are null before then, and each name must match a field
 * of the entity.
 */
package se.zalrodex.web.entity;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PriceProfiles.class)
public class PriceProfiles_ { 

    public static volatile SingularAttribute<PriceProfiles, String> profileName;
    public static volatile ListAttribute<PriceProfiles, PricesToGroups> advancePriceProfileList;
    public static volatile ListAttribute<PriceProfiles, DocDevices> docDevicesList;
    public static volatile SingularAttribute<PriceProfiles, Short> advanced;
    public static volatile ListAttribute<PriceProfiles, Prices> pricesList;
    public static volatile SingularAttribute<PriceProfiles, Long> priceProfilesOid;
    public static volatile SingularAttribute<PriceProfiles, String> comment;
    public static volatile ListAttribute<PriceProfiles, PricesToGroups> basicPriceProfileList;

}
