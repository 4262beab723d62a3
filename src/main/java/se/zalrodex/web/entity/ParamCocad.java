/*
 * Holds one named parameter as text, linked through many-to-one joins to a device, a product or
 * both. The named queries look rows up by id, by device, by product, by value, or by a parameter
 * name combined with device, product or value. Typed accessors turn the stored text into an
 * Integer or a Boolean and back. The entity is left out of the shared cache, and equality rests on
 * the database id alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "param_cocad")
@XmlRootElement
@NamedQueries({
    // The device and product parameters of these queries must be bound to ObvarenDevices and
    // CocadProduct instances, not raw ids, because they compare the relation fields.
    @NamedQuery(name = "ParamCocad.findAll", query = "SELECT p FROM ParamCocad p")
    , @NamedQuery(name = "ParamCocad.findByParamCocadOid", query = "SELECT p FROM ParamCocad p WHERE p.paramCocadOid = :paramCocadOid")
    , @NamedQuery(name = "ParamCocad.findBycocadDeviceOid", query = "SELECT p FROM ParamCocad p WHERE p.cocadDeviceOid = :cocadDeviceOid")
    , @NamedQuery(name = "ParamCocad.findBycocadProductOid", query = "SELECT p FROM ParamCocad p WHERE p.cocadProductOid = :cocadProductOid")
    , @NamedQuery(name = "ParamCocad.findByParamIdAndProductOid", query = "SELECT p FROM ParamCocad p WHERE p.paramId = :paramId AND p.cocadProductOid = :cocadProductOid")
    , @NamedQuery(name = "ParamCocad.findByParamIdAndObvarenOID", query = "SELECT p FROM ParamCocad p WHERE p.paramId = :paramId AND p.cocadDeviceOid = :cocadDeviceOid")
    , @NamedQuery(name = "ParamCocad.findByParamIdAndValue", query = "SELECT p FROM ParamCocad p WHERE p.paramId = :paramId AND p.paramValue = :paramValue")
    , @NamedQuery(name = "ParamCocad.findByParamValue", query = "SELECT p FROM ParamCocad p WHERE p.paramValue = :paramValue")})
public class ParamCocad implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so the caller must assign this id before persisting.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "param_cocad_oid")
    private Long paramCocadOid;
    @Size(max = 255)
    @Column(name = "param_id")
    private String paramId;
    // The size limit is Integer.MAX_VALUE, so validation puts no practical limit on the value's
    // length.
    @Size(max = 2147483647)
    @Column(name = "param_value")
    private String paramValue;
    // This joins on the device's obvaren_oid column. findByParamIdAndObvarenOID filters on this
    // relation.
    @JoinColumn(name = "cocad_device_oid", referencedColumnName = "obvaren_oid")
    @ManyToOne
    private ObvarenDevices cocadDeviceOid;
    // Joins on the product's own key, unlike the device join above.
    @JoinColumn(name = "cocad_product_oid", referencedColumnName = "cocad_product_oid")
    @ManyToOne
    private CocadProduct cocadProductOid;

    public Long getParamCocadOid() {
        return paramCocadOid;
    }

    public void setParamCocadOid(Long paramCocadOid) {
        this.paramCocadOid = paramCocadOid;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public ObvarenDevices getCocadDeviceOid() {
        return cocadDeviceOid;
    }

    public void setCocadDeviceOid(ObvarenDevices cocadDeviceOid) {
        this.cocadDeviceOid = cocadDeviceOid;
    }

    public CocadProduct getCocadProductOid() {
        return cocadProductOid;
    }

    public void setCocadProductOid(CocadProduct cocadProductOid) {
        this.cocadProductOid = cocadProductOid;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paramCocadOid != null ? paramCocadOid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamCocad)) {
            return false;
        }
        ParamCocad other = (ParamCocad) object;
        // Two instances whose ids are both null pass this check and count as equal.
        if ((this.paramCocadOid == null && other.paramCocadOid != null) || (this.paramCocadOid != null && !this.paramCocadOid.equals(other.paramCocadOid))) {
            return false;
        }
        return true;
    }

    /**
     * Conversion facilities
     *
     * @return the value parsed as an integer
     */
    public Integer getParamValueInt() {
        // Integer.valueOf throws NumberFormatException for null, for an empty value and for text
        // such as "1.5".
        return Integer.valueOf(paramValue);
    }

    public Boolean getParamValueBool() {
        // Only "1" or any case of "true" gives true, so "0", "yes" and null all read as false.
        return "1".equals(paramValue) || "true".equalsIgnoreCase(paramValue);
    }

    public void setParamValueInt(Integer paramValue) {
        // The value is stored as its decimal text, so 42 becomes "42". A null argument throws
        // NullPointerException.
        this.paramValue = paramValue.toString();
    }

    public void setParamValueBool(Boolean paramValue) {
        // Writing true stores "1", which getParamValueBool reads back as true. A null argument
        // fails on unboxing.
        this.paramValue = paramValue ? "1" : "0";
    }

    @Override
    public String toString() {
        // The output has no space before "paramValue=", so it runs straight on from the paramId
        // value.
        return ParamCocad.class.getCanonicalName() + "[ paramCocadOid=" + paramCocadOid + " paramId=" + paramId + "paramValue=" + paramValue + " ]";
    }

}
