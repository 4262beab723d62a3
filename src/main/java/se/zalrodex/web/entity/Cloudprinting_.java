/*
 * Static JPA metamodel for Cloudprinting. The provider fills each static attribute at startup so
 * Criteria queries can name entity fields in a typed way instead of by string; for example,
 * root.get(Cloudprinting_.printStage) yields an Integer path.
 */
package se.zalrodex.web.entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Attributes line up with Cloudprinting fields by name and type, so a field renamed or retyped in
 * the entity needs the same change here.
 */
@StaticMetamodel(Cloudprinting.class)
public class Cloudprinting_ { 

    /**
     * These fields are volatile because the provider writes them during bootstrap while other
     * threads may read them later. Until then each one is null, the default for a static
     * reference.
     */
    public static volatile SingularAttribute<Cloudprinting, Boolean> color;
    public static volatile SingularAttribute<Cloudprinting, String> userCloud;
    public static volatile SingularAttribute<Cloudprinting, Integer> numPageInpage;
    public static volatile SingularAttribute<Cloudprinting, String> duplex;
    public static volatile SingularAttribute<Cloudprinting, String> pageSet;
    public static volatile SingularAttribute<Cloudprinting, String> printerDocDev;
    public static volatile SingularAttribute<Cloudprinting, Integer> printStage;
    public static volatile SingularAttribute<Cloudprinting, Boolean> fitToPage;
    public static volatile SingularAttribute<Cloudprinting, Boolean> deleteFileAfterConvert;
    public static volatile SingularAttribute<Cloudprinting, String> docName;
    public static volatile SingularAttribute<Cloudprinting, Integer> pages;
    public static volatile SingularAttribute<Cloudprinting, Integer> copies;
    public static volatile SingularAttribute<Cloudprinting, Boolean> printReverse;
    public static volatile SingularAttribute<Cloudprinting, Boolean> printAsImage;
    public static volatile SingularAttribute<Cloudprinting, String> cloudType;
    public static volatile SingularAttribute<Cloudprinting, Boolean> printSorted;
    public static volatile SingularAttribute<Cloudprinting, Float> price;
    public static volatile SingularAttribute<Cloudprinting, Boolean> mirrorPage;
    public static volatile SingularAttribute<Cloudprinting, String> department;
    public static volatile SingularAttribute<Cloudprinting, Long> cloudprintingOid;
    public static volatile SingularAttribute<Cloudprinting, String> printCode;
    public static volatile SingularAttribute<Cloudprinting, String> format;
    public static volatile SingularAttribute<Cloudprinting, Integer> zoom;
    public static volatile SingularAttribute<Cloudprinting, Boolean> portrait;
    public static volatile SingularAttribute<Cloudprinting, String> userId;
    public static volatile SingularAttribute<Cloudprinting, String> filename;
    public static volatile SingularAttribute<Cloudprinting, Date> receivedTime;
    public static volatile SingularAttribute<Cloudprinting, String> queueDocDev;
	 public static volatile SingularAttribute<Cloudprinting, Short> forceSettings;
	 public static volatile SingularAttribute<Cloudprinting, Boolean> paid;
    public static volatile SingularAttribute<Cloudprinting, String> printPages;

}
