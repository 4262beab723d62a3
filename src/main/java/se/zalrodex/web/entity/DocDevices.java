/*
 * Maps one row of the doc_devices table to a JPA entity. Each column has a named JPQL lookup, and
 * the entity links to price-profile, agent, printer-info and obvaren records. It also holds
 * inverse lists of rows in other tables that point back at the device. A device may reference
 * another device through model_oid, and the devices that do so appear in that device's
 * docDevicesList. Compatible-printer rows belong to the device: they load with it and are saved
 * and deleted with it. Identity, equality and hashing rest on docDevOid alone, and Jackson and
 * JAXB annotations decide which links are written out.
 */
package se.zalrodex.web.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import se.zalrodex.memory.staticvalue.eterminal.InkType;

/**
 * Caching is disabled for this entity, so a lookup goes to the persistence context or the database
 * rather than a shared second-level cache.
 */
@Entity
@Cacheable(false)
@Table(name = "doc_devices")
@XmlRootElement
@NamedQueries({
        // Each query below matches one column exactly, except findByDocDevIpORNameORAlias. That
        // query lower-cases the stored IP and device id but not the alias, so callers must pass
        // docDevId and docDevIp in lower case. For example, a stored id "PRN-01" matches the
        // parameter "prn-01" but not "PRN-01", while aliasId must match case for case.
        @NamedQuery(name = "DocDevices.findAll", query = "SELECT d FROM DocDevices d"),
        @NamedQuery(name = "DocDevices.findByDocDevOid", query = "SELECT d FROM DocDevices d WHERE d.docDevOid = :docDevOid"),
        @NamedQuery(name = "DocDevices.findByObvarenOid", query = "SELECT d FROM DocDevices d WHERE d.obvarenOid = :obvarenOid"),
        @NamedQuery(name = "DocDevices.findByAvailable", query = "SELECT d FROM DocDevices d WHERE d.available = :available"),
        @NamedQuery(name = "DocDevices.findByComments", query = "SELECT d FROM DocDevices d WHERE d.comments = :comments"),
        @NamedQuery(name = "DocDevices.findByDeviceCap", query = "SELECT d FROM DocDevices d WHERE d.deviceCap = :deviceCap"),
        @NamedQuery(name = "DocDevices.findByFilterPs", query = "SELECT d FROM DocDevices d WHERE d.filterPs = :filterPs"),
        @NamedQuery(name = "DocDevices.findByDocDevInk", query = "SELECT d FROM DocDevices d WHERE d.docDevInk = :docDevInk"),
        @NamedQuery(name = "DocDevices.findByDocDevId", query = "SELECT d FROM DocDevices d WHERE d.docDevId = :docDevId"),
        @NamedQuery(name = "DocDevices.findByAliasId", query = "SELECT d FROM DocDevices d WHERE d.aliasId = :aliasId"),
        @NamedQuery(name = "DocDevices.findByPrintBanner", query = "SELECT d FROM DocDevices d WHERE d.printBanner = :printBanner"),
        @NamedQuery(name = "DocDevices.findByDocDevIp", query = "SELECT d FROM DocDevices d WHERE d.docDevIp = :docDevIp"),
        @NamedQuery(name = "DocDevices.findByDocDevIpORNameORAlias", query = "SELECT d FROM DocDevices d WHERE lower(d.docDevIp) = :docDevIp OR lower(d.docDevId) = :docDevId OR d.aliasId = :aliasId"),
        @NamedQuery(name = "DocDevices.findByControl", query = "SELECT d FROM DocDevices d WHERE d.control = :control"),
        @NamedQuery(name = "DocDevices.findBySnmpPrinting", query = "SELECT d FROM DocDevices d WHERE d.snmpPrinting = :snmpPrinting"),
        @NamedQuery(name = "DocDevices.findBySnmpStatus", query = "SELECT d FROM DocDevices d WHERE d.snmpStatus = :snmpStatus"),
        @NamedQuery(name = "DocDevices.findBySpoolType", query = "SELECT d FROM DocDevices d WHERE d.spoolType = :spoolType"),
        @NamedQuery(name = "DocDevices.findByIsModel", query = "SELECT d FROM DocDevices d WHERE d.isModel = :isModel"),
        @NamedQuery(name = "DocDevices.findByDefaultModel", query = "SELECT d FROM DocDevices d WHERE d.defaultModel = :defaultModel"),
        @NamedQuery(name = "DocDevices.findByOpMode", query = "SELECT d FROM DocDevices d WHERE d.opMode = :opMode"),
        @NamedQuery(name = "DocDevices.findByLocation", query = "SELECT d FROM DocDevices d WHERE d.location = :location"),
        @NamedQuery(name = "DocDevices.findByCpPrinter", query = "SELECT d FROM DocDevices d WHERE d.cpPrinter = :cpPrinter"),
        @NamedQuery(name = "DocDevices.findByDuplexUnit", query = "SELECT d FROM DocDevices d WHERE d.duplexUnit = :duplexUnit"),
        @NamedQuery(name = "DocDevices.findByCategory", query = "SELECT d FROM DocDevices d WHERE d.category = :category"),
        @NamedQuery(name = "DocDevices.findByPrintDriverConfigOid", query = "SELECT d FROM DocDevices d WHERE d.printDriverConfigOid = :printDriverConfigOid"),
        @NamedQuery(name = "DocDevices.findByUiAccessType", query = "SELECT d FROM DocDevices d WHERE d.uiAccessType = :uiAccessType")})
public class DocDevices implements Serializable {

    private static final long serialVersionUID = 1L;
    // Ids come from the sequence_ids table, in the row whose seq_name is 'doc_devices', column
    // next_id. With allocationSize 20 the provider reserves a block of 20 ids per read of that
    // row. Until an id is assigned, a new device reports the 0L start value.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "doc_devices_gen")
    @TableGenerator(name = "doc_devices_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "doc_devices", allocationSize = 20)

    @Column(name = "doc_dev_oid")
    private Long docDevOid = 0L;

    // Inverse side: the docDevOid attribute of GmPrintProfiles holds the key, so adding to this
    // list alone writes nothing to the database. Unlike the next two lists, it carries no
    // @JsonIgnore.
    @OneToMany(mappedBy = "docDevOid")
    private List<GmPrintProfiles> gmPrintProfilesList;

    // Inverse list of Dclist rows, keyed by their docDevOid and kept out of JSON.
    @OneToMany(mappedBy = "docDevOid")
    @JsonIgnore
    private List<Dclist> dclistList;

    // Like dclistList: the Prices rows own the link, and the list is kept out of JSON.
    @OneToMany(mappedBy = "docDevOid")
    @JsonIgnore
    private List<Prices> pricesList;

    // Not marked @JsonIgnore, so the linked ObvarenDevices is written out with the device in
    // JSON.
    @JoinColumn(name = "obvaren_oid", referencedColumnName = "obvaren_oid")
    @ManyToOne
    private ObvarenDevices obvarenOid;

    // Owning side: this table's price_profiles_oid column stores the key, so setting this field
    // changes the link. It is hidden from JSON, as are the agent and printer-info links below.
    @JoinColumn(name = "price_profiles_oid", referencedColumnName = "price_profiles_oid")
    @ManyToOne
    @JsonIgnore
    private PriceProfiles priceProfilesOid;

    // Joins agent_fk to the print_agent_id column of the agent table.
    @JoinColumn(name = "agent_fk", referencedColumnName = "print_agent_id")
    @ManyToOne
    @JsonIgnore
    private PrintAgents agentFk;

    @JoinColumn(name = "printer_infos", referencedColumnName = "printer_infos_oid")
    @ManyToOne
    @JsonIgnore
    private PrinterInfos printerInfos;

    // Wrapper type, so a row may leave it null, as with the other Boolean columns below; unboxing
    // a null value throws.
    private Boolean available;

    @Size(max = 255)
    private String comments;
    
    // Required: validation rejects null or an empty string, so a device cannot be persisted
    // without a value between 1 and 255 characters.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "device_cap")
    
    private String deviceCap;
    
    @Column(name = "filter_ps")
    private Boolean filterPs;
    
    // Stored as the enum constant's name, so renaming an InkType constant breaks the mapping of
    // rows that hold the old name. New devices start as BW.
    @Enumerated(EnumType.STRING)
    @Column(name = "doc_dev_ink")
    private InkType docDevInk = InkType.BW;
    
    // Compared lower-cased in findByDocDevIpORNameORAlias, as is docDevIp below.
    @Size(max = 255)
    @Column(name = "doc_dev_id")
    
    private String docDevId;

    @Size(max = 255)
    @Column(name = "alias_id")
    private String aliasId;
    
    @Column(name = "print_banner")
    private Boolean printBanner;
    
    @Size(max = 255)
    @Column(name = "doc_dev_ip")
    
    private String docDevIp;
    
    private Boolean control;
    
    @Column(name = "snmp_printing")
    private Boolean snmpPrinting;
    @Size(max = 255)
    @Column(name = "snmp_status")
    
    private String snmpStatus;
    
    @Column(name = "spool_type")
    private Integer spoolType;
    // Primitive, so a device never marked as a model reads as false. @NotNull can never fail on a
    // primitive, so only @Basic(optional = false) marks the column as required.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_model")
    private boolean isModel;
    @Basic(optional = false)
    @NotNull
    @Column(name = "default_model")
    private boolean defaultModel;
    
    @Size(max = 3)
    @Column(name = "op_mode")
    private String opMode;
    
    @Size(max = 255)
    private String location;
    @Column(name = "cp_printer")
    private Boolean cpPrinter;
    @Column(name = "duplex_unit")
    private Boolean duplexUnit;
    
    @Size(max = 255)
    private String category;
    
    // Plain numeric key with no entity mapping, so loading a device does not load any driver
    // config. It is kept out of JSON.
    @Column(name = "print_driver_config_oid")
    @JsonIgnore
    private BigInteger printDriverConfigOid;
    
    @Size(max = 255)
    @Column(name = "ui_access_type")
    private String uiAccessType;
    
    // Devices whose model_oid points at this device, the inverse of modelOid below. The list is
    // kept out of JSON and, through its getter, out of XML.
    @OneToMany(mappedBy = "modelOid")
    @JsonIgnore
    
    private List<DocDevices> docDevicesList;
    
    // Self-reference to the row in this same table that serves as this device's model; this side
    // owns the model_oid column.
    @JoinColumn(name = "model_oid", referencedColumnName = "doc_dev_oid")
    @ManyToOne
    @JsonIgnore
    private DocDevices modelOid;

    // Unidirectional link whose src_printer_oid column lives in the CompatiblePrinters table.
    // Every operation cascades, and orphanRemoval deletes a row once it leaves the list, so
    // removing an element and saving the device deletes that row. The list loads eagerly with each
    // device. The field is package-private, so same-package code can reach it without the
    // accessors.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "src_printer_oid")
    @JsonIgnore
    List<CompatiblePrinters> compatiblePrinters;

    // No-argument constructor needed by JPA; fields keep their declared defaults (docDevOid 0L,
    // ink BW, primitive flags false).
    public DocDevices() {
    }

    public Long getDocDevOid() {
        return docDevOid;
    }

    public void setDocDevOid(Long docDevOid) {
        this.docDevOid = docDevOid;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDeviceCap() {
        return deviceCap;
    }

    public void setDeviceCap(String deviceCap) {
        this.deviceCap = deviceCap;
    }

    public Boolean getFilterPs() {
        return filterPs;
    }

    public void setFilterPs(Boolean filterPs) {
        this.filterPs = filterPs;
    }

    // @JsonIgnore on the getter keeps the ink type out of JSON even though the field itself is
    // mapped.
    @JsonIgnore
    public InkType getDocDevInk() {
        return docDevInk;
    }

    public void setDocDevInk(InkType docDevInk) {
        this.docDevInk = docDevInk;
    }

    public String getDocDevId() {
        return docDevId;
    }

    public void setDocDevId(String docDevId) {
        this.docDevId = docDevId;
    }

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public Boolean getPrintBanner() {
        return printBanner;
    }

    public void setPrintBanner(Boolean printBanner) {
        this.printBanner = printBanner;
    }

    public String getDocDevIp() {
        return docDevIp;
    }

    public void setDocDevIp(String docDevIp) {
        this.docDevIp = docDevIp;
    }

    public Boolean getControl() {
        return control;
    }

    public void setControl(Boolean control) {
        this.control = control;
    }

    public Boolean getSnmpPrinting() {
        return snmpPrinting;
    }

    public void setSnmpPrinting(Boolean snmpPrinting) {
        this.snmpPrinting = snmpPrinting;
    }

    public String getSnmpStatus() {
        return snmpStatus;
    }

    public void setSnmpStatus(String snmpStatus) {
        this.snmpStatus = snmpStatus;
    }

    public Integer getSpoolType() {
        return spoolType;
    }

    public void setSpoolType(Integer spoolType) {
        this.spoolType = spoolType;
    }

    public boolean getIsModel() {
        return isModel;
    }

    public void setIsModel(boolean isModel) {
        this.isModel = isModel;
    }

    public boolean getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(boolean defaultModel) {
        this.defaultModel = defaultModel;
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        this.opMode = opMode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getCpPrinter() {
        return cpPrinter;
    }

    public void setCpPrinter(Boolean cpPrinter) {
        this.cpPrinter = cpPrinter;
    }

    public Boolean getDuplexUnit() {
        return duplexUnit;
    }

    public void setDuplexUnit(Boolean duplexUnit) {
        this.duplexUnit = duplexUnit;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public BigInteger getPrintDriverConfigOid() {
        return printDriverConfigOid;
    }

    public void setPrintDriverConfigOid(BigInteger printDriverConfigOid) {
        this.printDriverConfigOid = printDriverConfigOid;
    }

    public String getUiAccessType() {
        return uiAccessType;
    }

    public void setUiAccessType(String uiAccessType) {
        this.uiAccessType = uiAccessType;
    }

    // Left out of JAXB output, which keeps the self-referencing list from being serialized.
    @XmlTransient
    public List<DocDevices> getDocDevicesList() {
        return docDevicesList;
    }

    public void setDocDevicesList(List<DocDevices> docDevicesList) {
        this.docDevicesList = docDevicesList;
    }

    public DocDevices getModelOid() {
        return modelOid;
    }

    public void setModelOid(DocDevices modelOid) {
        this.modelOid = modelOid;
    }

    public List<CompatiblePrinters> getCompatiblePrinters() {
        return compatiblePrinters;
    }

    public void setCompatiblePrinters(List<CompatiblePrinters> compatiblePrinters) {
        this.compatiblePrinters = compatiblePrinters;
    }

    // Hashes only docDevOid, to agree with equals. A null id hashes to 0, and so does the 0L
    // default, because Long's hash of 0 is 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (docDevOid != null ? docDevOid.hashCode() : 0);
        return hash;
    }

    // Equality is by docDevOid alone, so separate instances loaded for the same row are equal. Two
    // null ids count as equal, while one null and one set id do not.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DocDevices))
            return false;
        DocDevices other = (DocDevices)object;
        // Trace: ids 7 and 7 make both inner clauses false, so the result is true. A null id
        // against 7 makes the first clause true, so the negated result is false.
        return !((docDevOid == null && other.docDevOid != null) || (docDevOid != null && !docDevOid.equals(other.docDevOid)));
    }

    @Override
    public String toString() {
        // Prints only the class name and id, so it never touches the related lists or links.
        return "se.zalrodex.web.entity.DocDevices[ docDevOid=" + docDevOid + " ]";
    }

    public ObvarenDevices getObvarenOid() {
        return obvarenOid;
    }

    public void setObvarenOid(ObvarenDevices obvarenOid) {
        this.obvarenOid = obvarenOid;
    }

    public PriceProfiles getPriceProfilesOid() {
        return priceProfilesOid;
    }

    public void setPriceProfilesOid(PriceProfiles priceProfilesOid) {
        this.priceProfilesOid = priceProfilesOid;
    }

    public PrintAgents getAgentFk() {
        return agentFk;
    }

    public void setAgentFk(PrintAgents agentFk) {
        this.agentFk = agentFk;
    }

    public PrinterInfos getPrinterInfos() {
        return printerInfos;
    }

    public void setPrinterInfos(PrinterInfos printerInfos) {
        this.printerInfos = printerInfos;
    }

    // Left out of XML; the field's @JsonIgnore also keeps it out of JSON.
    @XmlTransient
    public List<Prices> getPricesList() {
        return pricesList;
    }

    public void setPricesList(List<Prices> pricesList) {
        this.pricesList = pricesList;
    }

    @XmlTransient
    public List<Dclist> getDclistList() {
        return dclistList;
    }

    public void setDclistList(List<Dclist> dclistList) {
        this.dclistList = dclistList;
    }

    // Left out of XML, although the field has no @JsonIgnore.
    @XmlTransient
    public List<GmPrintProfiles> getGmPrintProfilesList() {
        return gmPrintProfilesList;
    }

    public void setGmPrintProfilesList(List<GmPrintProfiles> gmPrintProfilesList) {
        this.gmPrintProfilesList = gmPrintProfilesList;
    }
}
