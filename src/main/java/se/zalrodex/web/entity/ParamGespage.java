/*
 * Stores the application's own settings as name/value rows, where the name column is declared
 * unique and not null. Each row carries a display category, HIDDEN or MISC, stored by name. Ids
 * come from the "param_gespage" row of sequence_ids in blocks of 10. Equality and hashing use that
 * id alone, so two unsaved rows with null ids count as equal.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "param_gespage")
@XmlRootElement
@NamedQueries({
    // Because param_id is declared unique, findByParamId is meant to match at most one row, while
    // findByUiType returns every setting in a category.
    @NamedQuery(name = "ParamGespage.findAll", query = "SELECT p FROM ParamGespage p")
    , @NamedQuery(name = "ParamGespage.findByParamGespageOid", query = "SELECT p FROM ParamGespage p WHERE p.paramGespageOid = :paramGespageOid")
    , @NamedQuery(name = "ParamGespage.findByParamId", query = "SELECT p FROM ParamGespage p WHERE p.paramId = :paramId")
    , @NamedQuery(name = "ParamGespage.findByParamValue", query = "SELECT p FROM ParamGespage p WHERE p.paramValue = :paramValue")
    , @NamedQuery(name = "ParamGespage.findByUiType", query = "SELECT p FROM ParamGespage p WHERE p.uiType = :uiType")})
public class ParamGespage implements Serializable {

    private static final long serialVersionUID = 1L;
    // The table generator hands out ids ten at a time, so the ids of saved rows can skip numbers.
    @Id
    @Column(name = "param_gespage_oid", nullable = false)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "param_gespage_gen")
    @TableGenerator(name = "param_gespage_gen", table = "sequence_ids",
            pkColumnName = "seq_name", valueColumnName = "next_id",
            pkColumnValue = "param_gespage", allocationSize = 10)
    private Long paramGespageOid;
    // The minimum of 0 accepts an empty name during validation, while nullable=false keeps the
    // column from holding null.
    @Size(min = 0, max = 255)
    @Column(name = "param_id", unique = true, nullable = false)
    private String paramId;
    // The 512 length only shapes the column definition. With no @Size annotation, bean validation
    // does not check the value's length.
    @Column(name = "param_value", length = 512)
    private String paramValue;
    // Stored by constant name, so renaming HIDDEN or MISC leaves existing rows unmapped.
    @Column(name = "ui_type")
    @Enumerated( EnumType.STRING )
    private GpeParamType uiType;
    // The two display categories a setting can have. ParamGespage_ exposes this type for Criteria
    // queries on uiType.
    public static enum GpeParamType{
        HIDDEN,
        MISC;
    }

    public Long getParamGespageOid() {
        return paramGespageOid;
    }

    public void setParamGespageOid(Long paramGespageOid) {
        this.paramGespageOid = paramGespageOid;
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

    public GpeParamType getUiType() {
        return uiType;
    }

    public void setUiType(GpeParamType uiType) {
        this.uiType = uiType;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paramGespageOid != null ? paramGespageOid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamGespage)) {
            return false;
        }
        ParamGespage other = (ParamGespage) object;
        // If only one id is null the instances differ; if both are null, or both ids are equal,
        // they count as equal.
        if ((this.paramGespageOid == null && other.paramGespageOid != null) || (this.paramGespageOid != null && !this.paramGespageOid.equals(other.paramGespageOid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is shown, so the setting's name and value never appear in this text.
        return "se.zalrodex.web.entity.ParamGespage[ paramGespageOid=" + paramGespageOid + " ]";
    }

}
