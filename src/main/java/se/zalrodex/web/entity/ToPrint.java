/*
 * Persists one print job row in to_print through JPA and also serves as its JSON and XML form.
 * Plain fields hold the stored job data. A few derived getters combine the page counts and duplex
 * flag with the enforce bit mask, and with the ink of the printer reached through queue, to give
 * what that printer will actually produce. Those derived getters read pageColour, pageBw,
 * pageErasable and duplex by unboxing, so these must be filled before totals are asked for.
 * Identity, equality and hashing rest on toPrintOid alone.
 */
package se.zalrodex.web.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.annotations.CascadeOnDelete;

@Entity
@Table(name = "to_print", uniqueConstraints = {
	@UniqueConstraint(columnNames = {"to_print_oid"}) })
@XmlRootElement
@NamedQueries( {
	// Each named query matches one field by equality against a parameter of the same name, so
	// under SQL comparison rules a null parameter finds no rows. Note that findByPrint filters the
	// printed field.
	@NamedQuery(name = "ToPrint.findAll", query = "SELECT t FROM ToPrint t"),
	@NamedQuery(name = "ToPrint.findByToPrintOid", query = "SELECT t FROM ToPrint t WHERE t.toPrintOid = :toPrintOid"),
	@NamedQuery(name = "ToPrint.findByChargingId", query = "SELECT t FROM ToPrint t WHERE t.chargingId = :chargingId"),
	@NamedQuery(name = "ToPrint.findByDepartmentId", query = "SELECT t FROM ToPrint t WHERE t.departmentId = :departmentId"),
	@NamedQuery(name = "ToPrint.findByDocTitle", query = "SELECT t FROM ToPrint t WHERE t.docTitle = :docTitle"),
	@NamedQuery(name = "ToPrint.findByDuplex", query = "SELECT t FROM ToPrint t WHERE t.duplex = :duplex"),
	@NamedQuery(name = "ToPrint.findByExtPayState", query = "SELECT t FROM ToPrint t WHERE t.extPayState = :extPayState"),
	@NamedQuery(name = "ToPrint.findByExternalDebit", query = "SELECT t FROM ToPrint t WHERE t.externalDebit = :externalDebit"),
	@NamedQuery(name = "ToPrint.findByFormat", query = "SELECT t FROM ToPrint t WHERE t.format = :format"),
	@NamedQuery(name = "ToPrint.findByFullusername", query = "SELECT t FROM ToPrint t WHERE t.fullusername = :fullusername"),
	@NamedQuery(name = "ToPrint.findByHidden", query = "SELECT t FROM ToPrint t WHERE t.hidden = :hidden"),
	@NamedQuery(name = "ToPrint.findByIssuingDate", query = "SELECT t FROM ToPrint t WHERE t.issuingDate = :issuingDate"),
	@NamedQuery(name = "ToPrint.findByProtected1", query = "SELECT t FROM ToPrint t WHERE t.protected1 = :protected1"),
	@NamedQuery(name = "ToPrint.findByManualPrinting", query = "SELECT t FROM ToPrint t WHERE t.manualPrinting = :manualPrinting"),
	@NamedQuery(name = "ToPrint.findByPageBw", query = "SELECT t FROM ToPrint t WHERE t.pageBw = :pageBw"),
	@NamedQuery(name = "ToPrint.findByPageColour", query = "SELECT t FROM ToPrint t WHERE t.pageColour = :pageColour"),
	@NamedQuery(name = "ToPrint.findByPaid", query = "SELECT t FROM ToPrint t WHERE t.paid = :paid"),
	@NamedQuery(name = "ToPrint.findByPopupType", query = "SELECT t FROM ToPrint t WHERE t.popupType = :popupType"),
	@NamedQuery(name = "ToPrint.findByPrice", query = "SELECT t FROM ToPrint t WHERE t.price = :price"),
	@NamedQuery(name = "ToPrint.findByPrint", query = "SELECT t FROM ToPrint t WHERE t.printed = :printed"),
	@NamedQuery(name = "ToPrint.findByRedirected", query = "SELECT t FROM ToPrint t WHERE t.redirected = :redirected"),
	@NamedQuery(name = "ToPrint.findBySendingStation", query = "SELECT t FROM ToPrint t WHERE t.sendingStation = :sendingStation"),
	@NamedQuery(name = "ToPrint.findBySnmpPrinting", query = "SELECT t FROM ToPrint t WHERE t.snmpPrinting = :snmpPrinting"),
	@NamedQuery(name = "ToPrint.findBySpoolFile", query = "SELECT t FROM ToPrint t WHERE t.spoolFile = :spoolFile"),
	@NamedQuery(name = "ToPrint.findByStationIp", query = "SELECT t FROM ToPrint t WHERE t.stationIp = :stationIp"),
	@NamedQuery(name = "ToPrint.findByTransactionref", query = "SELECT t FROM ToPrint t WHERE t.transactionref = :transactionref"),
	@NamedQuery(name = "ToPrint.findByUserId", query = "SELECT t FROM ToPrint t WHERE t.userId = :userId"),
	@NamedQuery(name = "ToPrint.findByCloudPrintingOid", query = "SELECT t FROM ToPrint t WHERE t.cloudPrintingOid = :cloudPrintingOid")
})

public class ToPrint implements  Serializable {
	private static final long serialVersionUID = 1L;
	// The key comes from a table generator: the row in sequence_ids whose seq_name is to_print
	// holds next_id. With an allocation size of 50 the provider reserves ids in blocks of 50, so
	// ids rise but can skip values, for instance after a restart. In JSON the key appears as
	// to_print_oid rather than under the field name.
	@Id
	@Basic(optional = false)
	@NotNull
	@Column(name = "to_print_oid")
	@JsonProperty("to_print_oid")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "to_print_gen")
	@TableGenerator(name = "to_print_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id",
			pkColumnValue = "to_print", allocationSize = 50)
	private Long toPrintOid;
	// Bean Validation rejects a value longer than 255 characters when it validates the entity. The
	// same limit applies to every @Size(max = 255) string below.
	@Size(max = 255)
	@Column(name = "charging_id")
	private String chargingId;
	@Size(max = 255)
	@Column(name = "department_id")
	private String departmentId;
	@Size(max = 255)
	@Column(name = "doc_title")
	private String docTitle;
	// This is a nullable wrapper, but getDuplexPrinterSpecific unboxes it, so it must be non-null
	// there unless FORCE_SINGLE is set.
	private Boolean duplex;
	@Column(name = "ext_pay_state")
	private Integer extPayState;
	@Column(name = "external_debit")
	private Double externalDebit;
	@Size(max = 255)
	private String format;
	@Size(max = 255)
	private String fullusername;
	private Boolean hidden;
	@Column(name = "issuing_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date issuingDate;
	// protected is a reserved word in Java, so the field takes a suffix while @Column keeps the
	// column name protected. JPQL and the metamodel use the name protected1.
	@Size(max = 255)
	@Column(name = "protected")
	private String protected1;
	@Column(name = "manual_printing")
	private Boolean manualPrinting;
	// pageBw and pageColour are wrappers, but getPageTotal and the printer-specific getters add
	// them as int. A null in either makes those getters throw NullPointerException.
	@Column(name = "page_bw")
	private Integer pageBw;
	@Column(name = "page_colour")
	private Integer pageColour;
	private Boolean paid;
	@Size(max = 255)
	@Column(name = "popup_type")
	private String popupType;
	private Double price;
	// Being primitive, this flag reads false until set and never holds null, unlike the other
	// flags. The findByPrint query binds against it.
	private boolean printed;
	private Boolean redirected;
	@Size(max = 255)
	@Column(name = "sending_station")
	private String sendingStation;
	@Column(name = "snmp_printing")
	private Boolean snmpPrinting;
	
	@Size(max = 255)
	@Column(name = "spool_file")
	private String spoolFile;
	@Size(max = 255)
	@Column(name = "station_ip")
	private String stationIp;
	@Size(max = 255)
	private String transactionref;
	@Size(max = 255)
	@Column(name = "user_id")
	private String userId;
	// Being primitive, this count is 0 when not set. It adds into the page totals together with
	// pageColour and pageBw.
	@Column(name = "page_erasable")
	private int pageErasable;
	@Column(name = "price_color")
	private double priceColor;
	// Holds at most 4 characters, unlike the 255 limit on the other strings.
	@Size(max = 4)
	@Column(name = "gene_pjlhandler")
	private String generationHandler;
	// bit flags of GpePrinterEnforceRule values
	@Column(name = "enforce_flags")
	private int enforce = 0;
	@Column(name = "copies_count")
	private Integer copiesCount;
	@Column(name = "is_stapled")
	private Boolean isStapled;
	@Column(name = "spool_size")
	private Long spoolSize;
	// A new instance starts at 0L rather than null and carries 0 until the value is set.
	@Column(name = "central_oid")
	private Long centralOid = 0L;
	
	// Stored as the constant's name, so reordering GpePrintStatus constants is harmless. Renaming
	// a constant means existing rows no longer match it.
	@Column(name = "print_status")
	@Enumerated(EnumType.STRING)
	private GpePrintStatus printStatus;
	@Column(name = "price_origin")
	private double priceOrigin;
	// Optional link through doc_dev_queue_oid. When the queue, its printer or that printer's ink
	// is null, the printer-specific getters fall back to the stored counts.
	@ManyToOne
	@JoinColumn(name="doc_dev_queue_oid")
	private DocDevicesQueue queue;
	
	@Column(name = "cloudprinting_oid")
	private Long cloudPrintingOid;
	
	@Size(max = 255)
	@Column(name = "print_code")
	private String printCode;
	
	@Size(max = 255)
	@Column(name = "user_release")
	private String userReleased;
	
	@Size(max = 255)
	@Column(name = "watermark")
	private String watermark;
	
	// Loaded with every ToPrint, and all operations cascade to the actions. Removing an action
	// from the list deletes its row. The to_print_oid join column sits in the JobAction table, and
	// @CascadeOnDelete has EclipseLink rely on a database-level cascade on that key rather than
	// deleting each action itself.
	@OneToMany(fetch=FetchType.EAGER,cascade = CascadeType.ALL,orphanRemoval = true)
	@JoinColumn(name="to_print_oid")
	@CascadeOnDelete
	private List<JobAction> jobActions;

	public Long getToPrintOid() {
		return toPrintOid;
	}

	public void setToPrintOid(Long toPrintOid) {
		this.toPrintOid = toPrintOid;
	}

	public String getChargingId() {
		return chargingId;
	}

	public void setChargingId(String chargingId) {
		this.chargingId = chargingId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDocTitle() {
		return docTitle;
	}

	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}

	public Boolean getDuplex() {
		return duplex;
	}

	public void setDuplex(Boolean duplex) {
		this.duplex = duplex;
	}

	public Integer getExtPayState() {
		return extPayState;
	}

	public void setExtPayState(Integer extPayState) {
		this.extPayState = extPayState;
	}

	public Double getExternalDebit() {
		return externalDebit;
	}

	public void setExternalDebit(Double externalDebit) {
		this.externalDebit = externalDebit;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getFullusername() {
		return fullusername;
	}

	public void setFullusername(String fullusername) {
		this.fullusername = fullusername;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Date getIssuingDate() {
		return issuingDate;
	}

	public void setIssuingDate(Date issuingDate) {
		this.issuingDate = issuingDate;
	}

	public String getProtected1() {
		return protected1;
	}

	public void setProtected1(String protected1) {
		this.protected1 = protected1;
	}

	public Boolean getManualPrinting() {
		return manualPrinting;
	}

	public void setManualPrinting(Boolean manualPrinting) {
		this.manualPrinting = manualPrinting;
	}

	public Integer getPageBw() {
		return pageBw;
	}

	public void setPageBw(Integer pageBw) {
		this.pageBw = pageBw;
	}

	public Integer getPageColour() {
		return pageColour;
	}

	public void setPageColour(Integer pageColour) {
		this.pageColour = pageColour;
	}

	public Boolean getPaid() {
		return paid;
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}

	public String getPopupType() {
		return popupType;
	}

	public void setPopupType(String popupType) {
		this.popupType = popupType;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public boolean getPrinted() {
		return printed;
	}

	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	public Boolean getRedirected() {
		return redirected;
	}

	public void setRedirected(Boolean redirected) {
		this.redirected = redirected;
	}

	public String getSendingStation() {
		return sendingStation;
	}

	public void setSendingStation(String sendingStation) {
		this.sendingStation = sendingStation;
	}

	public Boolean getSnmpPrinting() {
		return snmpPrinting;
	}

	public void setSnmpPrinting(Boolean snmpPrinting) {
		this.snmpPrinting = snmpPrinting;
	}

	public String getSpoolFile() {
		return spoolFile;
	}

	public void setSpoolFile(String spoolFile) {
		this.spoolFile = spoolFile;
	}

	public String getStationIp() {
		return stationIp;
	}

	public void setStationIp(String stationIp) {
		this.stationIp = stationIp;
	}

	public String getTransactionref() {
		return transactionref;
	}

	public void setTransactionref(String transactionref) {
		this.transactionref = transactionref;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getPageErasable() {
		return pageErasable;
	}

	public void setPageErasable(int pageErasable) {
		this.pageErasable = pageErasable;
	}

	public double getPriceColor() {
		return priceColor;
	}

	public void setPriceColor(double priceColor) {
		this.priceColor = priceColor;
	}

	public String getGenerationHandler() {
		return generationHandler;
	}

	public void setGenerationHandler(String generationHandler) {
		this.generationHandler = generationHandler;
	}

	public int getEnforce() {
		return enforce;
	}

	public void setEnforce(int enforce) {
		this.enforce = enforce;
	}

	public Integer getCopiesCount() {
		return copiesCount;
	}

	public void setCopiesCount(Integer copiesCount) {
		this.copiesCount = copiesCount;
	}

	public Boolean getIsStapled() {
		return isStapled;
	}

	public void setIsStapled(Boolean isStapled) {
		this.isStapled = isStapled;
	}

	public Long getSpoolSize() {
		return spoolSize;
	}

	public void setSpoolSize(Long spoolSize) {
		this.spoolSize = spoolSize;
	}

	public Long getCentralOid() {
		return centralOid;
	}

	public void setCentralOid(Long centralOid) {
		this.centralOid = centralOid;
	}

	public GpePrintStatus getPrintStatus() {
		return printStatus;
	}

	public void setPrintStatus(GpePrintStatus printStatus) {
		this.printStatus = printStatus;
	}

	public double getPriceOrigin() {
		return priceOrigin;
	}

	public void setPriceOrigin(double priceOrigin) {
		this.priceOrigin = priceOrigin;
	}

	public DocDevicesQueue getQueue() {
		return queue;
	}

	public void setQueue(DocDevicesQueue queue) {
		this.queue = queue;
	}

	public Long getCloudPrintingOid() {
		return cloudPrintingOid;
	}

	public void setCloudPrintingOid(Long cloudPrintingOid) {
		this.cloudPrintingOid = cloudPrintingOid;
	}

   /**
    * @return the printCode
    */
   public String getPrintCode() {
      return printCode;
   }

   /**
    * @param printCode the printCode to set
    */
   public void setPrintCode(String printCode) {
      this.printCode = printCode;
   }

   /**
    * @return the userReleased
    */
   public String getUserReleased() {
      return userReleased;
   }

   /**
    * @param userReleased the userReleased to set
    */
   public void setUserReleased(String userReleased) {
      this.userReleased = userReleased;
   }

   /**
    * @return the watermark
    */
   public String getWatermark() {
      return watermark;
   }

   /**
    * @param watermark the watermark to set
    */
   public void setWatermark(String watermark) {
      this.watermark = watermark;
   }   
   
	// Tests the FORCE_DUPLEX bit of enforce. The AND keeps only that bit, so other bits set
	// alongside it do not change the result.
	public boolean enforceDuplex() {
		return (enforce & GpePrinterEnforceRule.FORCE_DUPLEX.getValue()) != 0;
	}
	
	// Tests the FORCE_BW bit the same way. The three printer-specific page getters repeat this
	// test inline.
	public boolean enforceBW() {
		return (enforce & GpePrinterEnforceRule.FORCE_BW.getValue()) != 0;
	}
   
   @JsonIgnore
   public int getPageTotal() {
      // Sums the three stored counts with no regard to printer or enforce rules, so 3 colour, 5 bw
      // and 2 erasable give 10. @JsonIgnore keeps this derived value out of JSON.
      return pageColour + pageBw + pageErasable;
   }   
	
	
   // Every page counts as black and white when FORCE_BW is set, or when the queue's printer has
   // ink that is neither colour nor erasable. For example, 3 colour, 5 bw and 2 erasable give 10.
   // Otherwise the pages that the colour and erasable getters leave out count as bw, so 3 colour,
   // 5 bw and 2 erasable on a colour printer give 7. If the queue, printer or ink is missing and
   // FORCE_BW is off, the stored pageBw is returned.
   @JsonIgnore
   public int getPageBwPrinterSpecific() {
	  // The else branch subtracts the two getters below, which run their own ink and FORCE_BW
	  // tests, so any page they drop lands in bw. With ink that is erasable but not colour, 3
	  // colour, 5 bw and 2 erasable give 10 - 0 - 2 = 8. Either way, the three printer-specific
	  // getters add up to getPageTotal.
	  if (
         (queue != null && queue.getPrinter() != null && queue.getPrinter().getDocDevInk() != null
            && !queue.getPrinter().getDocDevInk().isColour() && !queue.getPrinter().getDocDevInk().isErasableInk())
         || (enforce & GpePrinterEnforceRule.FORCE_BW.getValue()) != 0
      )
		  return pageColour + pageBw + pageErasable;
	  else
		  return pageColour + pageBw + pageErasable - getPageColourPrinterSpecific() - getPageErasablePrinterSpecific();
   }   
   
   @JsonIgnore
   public int getPageColourPrinterSpecific() {
	   // Returns 0 when the known ink lacks colour or when FORCE_BW is set. When the queue,
	   // printer or ink is null and FORCE_BW is off, it trusts the stored pageColour. For example,
	   // 3 colour pages on a printer whose ink is not colour give 0 here and move into the bw
	   // count.
	   if ((queue != null && queue.getPrinter() != null && queue.getPrinter().getDocDevInk() != null && !queue.getPrinter().getDocDevInk().isColour()) || (enforce & GpePrinterEnforceRule.FORCE_BW.getValue()) != 0) return 0;
	   else return this.pageColour;
   }
   
   @JsonIgnore
   public int getPageErasablePrinterSpecific() {
	   // Mirrors the colour getter for erasable ink: 0 when the known ink is not erasable or
	   // FORCE_BW is set, otherwise the stored pageErasable. So 2 erasable pages on a colour-only
	   // printer count as bw.
	   if ((queue != null && queue.getPrinter() != null && queue.getPrinter().getDocDevInk() != null && !queue.getPrinter().getDocDevInk().isErasableInk()) || (enforce & GpePrinterEnforceRule.FORCE_BW.getValue()) != 0) return 0;
	   else return this.pageErasable;
   }
   
   @JsonIgnore
   public boolean getDuplexPrinterSpecific() {
	   // FORCE_SINGLE is checked first, so it wins over FORCE_DUPLEX when both bits are set, and
	   // duplex is not read at all.
	   if ((enforce & GpePrinterEnforceRule.FORCE_SINGLE.getValue()) != 0) {
		   return false;
	   }
	
	   // Otherwise the result is duplex if the job asked for it or FORCE_DUPLEX is set.
	   // getDuplex() is unboxed before enforceDuplex() is tried, so a null duplex throws here even
	   // when FORCE_DUPLEX is set.
	   return this.getDuplex() || this.enforceDuplex();
   }

	@Override
	public int hashCode() {
		// Hashes only the id and gives 0 before one is assigned, so an instance's hash changes
		// when its id is first set.
		int hash = 0;
		hash += (toPrintOid != null ? toPrintOid.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ToPrint)) {
			return false;
		}
		ToPrint other = (ToPrint) object;
		// Compares ids only. When both ids are null neither clause fires and the method returns
		// true, which matches the shared hash of 0 for such instances.
		if ((this.toPrintOid == null && other.toPrintOid != null) || (this.toPrintOid != null && !this.toPrintOid.equals(other.toPrintOid))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the class name and the id, reading no other field.
		return "se.zalrodex.web.entity.ToPrint[ toPrintOid=" + toPrintOid + " ]";
	}
	
}
