/*
 * Maps rows of common_parameter through JPA as plain name and value pairs, both required, with an
 * id taken from the shared sequence_ids table. The named queries fetch all parameters or look one
 * up by id, name or value. Equality and hashing use the id alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Basic;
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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "common_parameter")
@XmlRootElement
@NamedQueries({
    // No uniqueness is declared on param_id here, so findByParamId returns a list that may hold
    // more than one row for a name.
    @NamedQuery(name = "CommonParameter.findAll", query = "SELECT c FROM CommonParameter c")
    , @NamedQuery(name = "CommonParameter.findByCommonParameterOid", query = "SELECT c FROM CommonParameter c WHERE c.commonParameterOid = :commonParameterOid")
    , @NamedQuery(name = "CommonParameter.findByParamId", query = "SELECT c FROM CommonParameter c WHERE c.paramId = :paramId")
    , @NamedQuery(name = "CommonParameter.findByValue", query = "SELECT c FROM CommonParameter c WHERE c.value = :value")})
public class CommonParameter implements Serializable {

    private static final long serialVersionUID = 1L;
    // Ids come from the common_parameter row of sequence_ids in blocks of 500; the field starts at
    // 0L rather than null.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "common_parameter_gen")
    @TableGenerator(name = "common_parameter_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "common_parameter", allocationSize = 500)
    @Column(name = "common_parameter_oid")
    private Long commonParameterOid = 0L;
    
    // paramId must be non-null and 1 to 40 characters: @NotNull catches null, and @Size catches
    // the empty string. optional = false also tells the provider the attribute may not be null.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 40)
    @Column(name = "param_id")
    private String paramId;
    
    // The value likewise must be non-null and 1 to 256 characters, so an empty string fails
    // validation. With no @Column, the column name defaults to value.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 256)
    private String value;

    public Long getCommonParameterOid() {
        return commonParameterOid;
    }

    public void setCommonParameterOid(Long commonParameterOid) {
        this.commonParameterOid = commonParameterOid;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The hash is the id's hash, or 0 for a null id, which keeps it consistent with equals below.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (commonParameterOid != null ? commonParameterOid.hashCode() : 0);
        return hash;
    }

    // Parameters are equal exactly when both ids are equal or both are null. With the 0L start,
    // new parameters whose id is still 0L equal each other.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CommonParameter)) {
            return false;
        }
        CommonParameter other = (CommonParameter) object;
        if ((this.commonParameterOid == null && other.commonParameterOid != null) || (this.commonParameterOid != null && !this.commonParameterOid.equals(other.commonParameterOid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.CommonParameter[ commonParameterOid=" + commonParameterOid + " ]";
    }
    
}
