/*
 * Maps one print job to a row of the cloudprinting table through JPA, carrying who sent it, the
 * document and file names, the page layout settings, a numeric stage and an optional target
 * printer. The named queries on the class let callers fetch jobs by nearly any single column, and
 * a few combine the print code or user id with a stage of zero or below, optionally narrowed to
 * one printer. Ids are drawn from the shared sequence_ids table, and equality and hashing look at
 * the id alone. The received time passes through custom Jackson converters, and the entity is kept
 * out of the shared second-level cache.
 */
package se.zalrodex.web.entity;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

import se.zalrodex.helper.CloudPrintingDateDeserializer;
import se.zalrodex.helper.CloudPrintingDateSerializer;

@Entity
@Cacheable(false)
@Table(name = "cloudprinting")
@JsonRootName("Cloudprinting")
@NamedQueries({
    // JPQL here names entity fields, not columns, so renaming a field means editing every query
    // that uses it. The OR-based lookups match a row when either the print code or the user id
    // fits: with printCode A and userId u, a row holding B and u is returned. In the pending
    // variants a null printStage fails the <=0 test, so such rows are left out. In the printer
    // variant, TRIM plus coalesce makes a null, empty or all-blank printerDocDev count as unbound.
    @NamedQuery(name = "Cloudprinting.findAll", query = "SELECT c FROM Cloudprinting c")
    , @NamedQuery(name = "Cloudprinting.findByCloudprintingOid", query = "SELECT c FROM Cloudprinting c WHERE c.cloudprintingOid = :cloudprintingOid")
    , @NamedQuery(name = "Cloudprinting.findByUserId", query = "SELECT c FROM Cloudprinting c WHERE c.userId = :userId")
    , @NamedQuery(name = "Cloudprinting.findByPrintCode", query = "SELECT c FROM Cloudprinting c WHERE c.printCode = :printCode")
    , @NamedQuery(name = "Cloudprinting.findByPrintCodeOrUserId", query = "SELECT c FROM Cloudprinting c WHERE c.printCode = :printCode OR c.userId = :userId")
    , @NamedQuery(name = "Cloudprinting.findByNotProcessedPrintCodeOrUserId", query = "SELECT c FROM Cloudprinting c WHERE (c.printCode = :printCode OR c.userId = :userId) AND c.printStage <=0")
	 // jobs bound to the given printer or to no printer at all
    , @NamedQuery(name = "Cloudprinting.findByNotProcessedPrintCodeOrUserIdForDocDev", query = "SELECT c FROM Cloudprinting c WHERE (c.printCode = :printCode OR c.userId = :userId) AND c.printStage <=0 AND (c.printerDocDev = :printerDocDev OR coalesce(TRIM(c.printerDocDev), '') = '')")
    , @NamedQuery(name = "Cloudprinting.findByCloudType", query = "SELECT c FROM Cloudprinting c WHERE c.cloudType = :cloudType")
    , @NamedQuery(name = "Cloudprinting.findByDocName", query = "SELECT c FROM Cloudprinting c WHERE c.docName = :docName")
    , @NamedQuery(name = "Cloudprinting.findByFilename", query = "SELECT c FROM Cloudprinting c WHERE c.filename = :filename")
    , @NamedQuery(name = "Cloudprinting.findByReceivedTime", query = "SELECT c FROM Cloudprinting c WHERE c.receivedTime = :receivedTime")
    , @NamedQuery(name = "Cloudprinting.findByPages", query = "SELECT c FROM Cloudprinting c WHERE c.pages = :pages")
    , @NamedQuery(name = "Cloudprinting.findByColor", query = "SELECT c FROM Cloudprinting c WHERE c.color = :color")
    , @NamedQuery(name = "Cloudprinting.findByDuplex", query = "SELECT c FROM Cloudprinting c WHERE c.duplex = :duplex")
    , @NamedQuery(name = "Cloudprinting.findByPortrait", query = "SELECT c FROM Cloudprinting c WHERE c.portrait = :portrait")
    , @NamedQuery(name = "Cloudprinting.findByFormat", query = "SELECT c FROM Cloudprinting c WHERE c.format = :format")
    , @NamedQuery(name = "Cloudprinting.findByCopies", query = "SELECT c FROM Cloudprinting c WHERE c.copies = :copies")
    , @NamedQuery(name = "Cloudprinting.findByPrintPages", query = "SELECT c FROM Cloudprinting c WHERE c.printPages = :printPages")
    , @NamedQuery(name = "Cloudprinting.findByNumPageInpage", query = "SELECT c FROM Cloudprinting c WHERE c.numPageInpage = :numPageInpage")
    , @NamedQuery(name = "Cloudprinting.findByPrintStage", query = "SELECT c FROM Cloudprinting c WHERE c.printStage = :printStage")
    , @NamedQuery(name = "Cloudprinting.findByPrinterDocDev", query = "SELECT c FROM Cloudprinting c WHERE c.printerDocDev = :printerDocDev")
    , @NamedQuery(name = "Cloudprinting.findByDepartment", query = "SELECT c FROM Cloudprinting c WHERE c.department = :department")
    , @NamedQuery(name = "Cloudprinting.findByZoom", query = "SELECT c FROM Cloudprinting c WHERE c.zoom = :zoom")
    , @NamedQuery(name = "Cloudprinting.findByFitToPage", query = "SELECT c FROM Cloudprinting c WHERE c.fitToPage = :fitToPage")
    , @NamedQuery(name = "Cloudprinting.findByPageSet", query = "SELECT c FROM Cloudprinting c WHERE c.pageSet = :pageSet")
    , @NamedQuery(name = "Cloudprinting.findByMirrorPage", query = "SELECT c FROM Cloudprinting c WHERE c.mirrorPage = :mirrorPage")
    , @NamedQuery(name = "Cloudprinting.findByPrintReverse", query = "SELECT c FROM Cloudprinting c WHERE c.printReverse = :printReverse")
    , @NamedQuery(name = "Cloudprinting.findByPrintSorted", query = "SELECT c FROM Cloudprinting c WHERE c.printSorted = :printSorted")
    , @NamedQuery(name = "Cloudprinting.findByPrice", query = "SELECT c FROM Cloudprinting c WHERE c.price = :price")})
@XmlRootElement
public class Cloudprinting implements Serializable {

    private static final long serialVersionUID = 1L;
    // Each id comes from the row whose seq_name is cloudprinting in sequence_ids. With
    // allocationSize 500 the provider reserves 500 ids per trip to that table, so ids need not be
    // consecutive across restarts. The field starts at 0L instead of null.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "cloudprinting_gen")
    @TableGenerator(name = "cloudprinting_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "cloudprinting", allocationSize = 500)
    @Column(name = "cloudprinting_oid")
    private Long cloudprintingOid = 0L;
    
    // Bean Validation rejects a userId longer than 255 characters when the entity is validated; a
    // null value passes @Size.
    @Size(max = 255)
    @Column(name = "user_id")
    private String userId;
    
    @Size(max = 255)
    @Column(name = "print_code")
    private String printCode;
    
    @Size(max = 255)
    @Column(name = "cloud_type")
    private String cloudType;
    
    // Document names may be up to 512 characters, twice the limit of most other text fields here.
    @Size(max = 512)
    @Column(name = "doc_name")
    private String docName;
    
    @Size(max = 255)
    private String filename;

    // Stored with both date and time. The JSON form is whatever CloudPrintingDateSerializer writes
    // and CloudPrintingDateDeserializer reads, so both must agree on one format for a value to
    // round-trip.
    @Column(name = "received_time")
    @Temporal(TemporalType.TIMESTAMP)
    @JsonSerialize(using = CloudPrintingDateSerializer.class)
    @JsonDeserialize(using = CloudPrintingDateDeserializer.class)
    private Date receivedTime;
    
    private Integer pages;
    
    // Wrapper Boolean, so a job may hold null here besides true and false; code reading it must
    // check for null before unboxing to boolean.
    private Boolean color;
    
    // Duplex is free text up to 255 characters rather than a flag.
    @Size(max = 255)
    private String duplex;
    
    private Boolean portrait;
    
    // Format is capped at 10 characters.
    @Size(max = 10)
    private String format;

    private Integer copies;
    
    @Size(max = 255)
    @Column(name = "print_pages")
    private String printPages;
    
    // This default of 1 applies only to instances made with the constructor; a row loaded from the
    // database overwrites the field with the column value, null included.
    @Column(name = "num_page_inpage")
    private Integer numPageInpage = 1;
    
    // The pending-job queries treat a stage of zero or less as not yet processed; a job drops out
    // of those results once its stage is set above zero.
    @Column(name = "print_stage")
    private Integer printStage;
    
    // Matched against :printerDocDev in the printer-filtered pending query, where a blank value
    // makes the job visible to any printer.
    @Size(max = 255)
    @Column(name = "printer_doc_dev")
    private String printerDocDev;
    
    // No named query in this class filters on queueDocDev.
    @Size(max = 255)
    @Column(name = "queue_doc_dev")
    private String queueDocDev;

    @Size(max = 255)
    private String department;
    
    // Same rule as numPageInpage: 1 for new objects, the column value once loaded.
    private Integer zoom = 1;
    
    @Column(name = "fit_to_page")
    private Boolean fitToPage;
    
    // New jobs start with the text none as their page set.
    @Size(max = 255)
    @Column(name = "page_set")
    private String pageSet = "none";
    
    // mirrorPage, printReverse and printAsImage start as FALSE on new objects, while fitToPage,
    // printSorted and deleteFileAfterConvert start as null.
    @Column(name = "mirror_page")
    private Boolean mirrorPage = Boolean.FALSE;
    
    @Column(name = "print_reverse")
    private Boolean printReverse = Boolean.FALSE;
    
    @Column(name = "print_sorted")
    private Boolean printSorted;
    
    // Price is a Float, so it carries binary floating-point rounding; for example 0.1f is not
    // exactly one tenth.
    private Float price;
    
    @Column(name = "delete_file_after_convert")
    private Boolean deleteFileAfterConvert;
    
    @Column(name = "print_as_image")
    private Boolean printAsImage = Boolean.FALSE;
    
	// Mapped to force_settings as a nullable Short.
	@Column(name = "force_settings")
	private Short forceSettings;
	
	@Size(max = 255)
	@Column(name = "user_cloud")
	private String userCloud; 

	// Package-private and without @Column, yet still persistent: JPA maps any non-transient field
	// by default, here to a column named after the field. The metamodel lists it too.
	Boolean paid;	

    // JPA needs this no-argument constructor to build instances when loading rows.
    public Cloudprinting() {
    }

    public Long getCloudprintingOid() {
        return cloudprintingOid;
    }

    public void setCloudprintingOid(Long cloudprintingOid) {
        this.cloudprintingOid = cloudprintingOid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrintCode() {
        return printCode;
    }

    public void setPrintCode(String printCode) {
        this.printCode = printCode;
    }

    public String getCloudType() {
        return cloudType;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }
	 
	  public String getUserCloud() {
		  return userCloud;
	  }
	  
	  public void setUserCloud(String userCloud) {
		  this.userCloud = userCloud;
	  }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Date getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(Date receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Boolean getColor() {
        return color;
    }

    public void setColor(Boolean color) {
        this.color = color;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public Boolean getPortrait() {
        return portrait;
    }

    public void setPortrait(Boolean portrait) {
        this.portrait = portrait;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getCopies() {
        return copies;
    }

    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    public String getPrintPages() {
        return printPages;
    }

    public void setPrintPages(String printPages) {
        this.printPages = printPages;
    }

    public Integer getNumPageInpage() {
        return numPageInpage;
    }

    public void setNumPageInpage(Integer numPageInpage) {
        this.numPageInpage = numPageInpage;
    }

    public Integer getPrintStage() {
        return printStage;
    }

    public void setPrintStage(Integer printStage) {
        this.printStage = printStage;
    }

    public String getPrinterDocDev() {
        return printerDocDev;
    }

    public void setPrinterDocDev(String printerDocDev) {
        this.printerDocDev = printerDocDev;
    }

    public String getQueueDocDev() {
        return queueDocDev;
    }

    public void setQueueDocDev(String queueDocDev) {
        this.queueDocDev = queueDocDev;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

    public Boolean getFitToPage() {
        return fitToPage;
    }

    public void setFitToPage(Boolean fitToPage) {
        this.fitToPage = fitToPage;
    }

    public String getPageSet() {
        return pageSet;
    }

    public void setPageSet(String pageSet) {
        this.pageSet = pageSet;
    }

    public Boolean getMirrorPage() {
        return mirrorPage;
    }

    public void setMirrorPage(Boolean mirrorPage) {
        this.mirrorPage = mirrorPage;
    }

    public Boolean getPrintReverse() {
        return printReverse;
    }

    public void setPrintReverse(Boolean printReverse) {
        this.printReverse = printReverse;
    }

    public Boolean getPrintSorted() {
        return printSorted;
    }

    public void setPrintSorted(Boolean printSorted) {
        this.printSorted = printSorted;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    // The hash is the id's own hash, or 0 when the id is null; for id 42 it is 42. Changing the id
    // of an object already held in a HashSet or used as a HashMap key leaves it under the old
    // hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (cloudprintingOid != null ? cloudprintingOid.hashCode() : 0);
        return hash;
    }

    // Two jobs are equal exactly when their ids are equal, with two null ids counting as equal;
    // all other fields are ignored. Traces: 5 and 5 gives true; null and 7 gives false; 5 and null
    // gives false, since 5.equals(null) is false. Because new objects start at 0L, any whose id is
    // still 0L compare equal to one another. The instanceof test also admits subclasses.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Cloudprinting)) {
            return false;
        }
        Cloudprinting other = (Cloudprinting) object;
        if ((this.cloudprintingOid == null && other.cloudprintingOid != null) || (this.cloudprintingOid != null && !this.cloudprintingOid.equals(other.cloudprintingOid))) {
            return false;
        }
        return true;
    }

    // Prints only the id, so the output stays short and reads no other field.
    @Override
    public String toString() {
        return "se.zalrodex.web.entity.Cloudprinting[ cloudprintingOid=" + cloudprintingOid + " ]";
    }

    /**
     * @return the deleteFileAfterConvert
     */
    public Boolean getDeleteFileAfterConvert() {
        return deleteFileAfterConvert;
    }

    /**
     * @param deleteFileAfterConvert the deleteFileAfterConvert to set
     */
    public void setDeleteFileAfterConvert(Boolean deleteFileAfterConvert) {
        this.deleteFileAfterConvert = deleteFileAfterConvert;
    }

    /**
     * @return the printAsImage
     */
    public Boolean getPrintAsImage() {
        return printAsImage;
    }

    /**
     * @param printAsImage the printAsImage to set
     */
    public void setPrintAsImage(Boolean printAsImage) {
        this.printAsImage = printAsImage;
    }

	 public Short getForceSettings() {
		 return forceSettings;
	 }
	 
	 public void setForceSettings(Short forceSettings) {
		 this.forceSettings = forceSettings;
	 }   

	 public Boolean getPaid() {
		  return paid;
	 }
	 public void setPaid(Boolean paid) {
		 this.paid = paid;
	 }  
	 
}
