/*
 * Maps a row of prices_to_groups, which ties one UsrGroups row to an advance PriceProfiles row and
 * a basic PriceProfiles row through foreign keys. This class is the owning side of both links to
 * PriceProfiles. Changing these fields, not the lists on PriceProfiles, is what updates the
 * columns when the entity is flushed. Identity for equals and hashCode is the settingOid key
 * alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "prices_to_groups")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "PricesToGroups.findAll", query = "SELECT p FROM PricesToGroups p"),
    @NamedQuery(name = "PricesToGroups.findBySettingOid", query = "SELECT p FROM PricesToGroups p WHERE p.settingOid = :settingOid")})
public class PricesToGroups implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so callers must set settingOid before persisting, for example
    // through the one-argument constructor.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "setting_oid")
    private Long settingOid;
    // Both profile joins target price_profiles_oid. ManyToOne is optional by default, so either
    // reference may be null, and its column then holds NULL.
    @JoinColumn(name = "advance_price_profile_oid", referencedColumnName = "price_profiles_oid")
    @ManyToOne
    private PriceProfiles advancePriceProfileOid;
    @JoinColumn(name = "basic_price_profile_oid", referencedColumnName = "price_profiles_oid")
    @ManyToOne
    private PriceProfiles basicPriceProfileOid;
    // The join uses the oid column of the referenced UsrGroups entity.
    @JoinColumn(name = "usr_group_oid", referencedColumnName = "oid")
    @ManyToOne
    private UsrGroups usrGroupOid;

    // JPA and JAXB both need this no-argument constructor to instantiate the entity.
    public PricesToGroups() {
    }

    public PricesToGroups(Long settingOid) {
        this.settingOid = settingOid;
    }

    public Long getSettingOid() {
        return settingOid;
    }

    public void setSettingOid(Long settingOid) {
        this.settingOid = settingOid;
    }

    public PriceProfiles getAdvancePriceProfileOid() {
        return advancePriceProfileOid;
    }

    public void setAdvancePriceProfileOid(PriceProfiles advancePriceProfileOid) {
        this.advancePriceProfileOid = advancePriceProfileOid;
    }

    public PriceProfiles getBasicPriceProfileOid() {
        return basicPriceProfileOid;
    }

    public void setBasicPriceProfileOid(PriceProfiles basicPriceProfileOid) {
        this.basicPriceProfileOid = basicPriceProfileOid;
    }

    public UsrGroups getUsrGroupOid() {
        return usrGroupOid;
    }

    public void setUsrGroupOid(UsrGroups usrGroupOid) {
        this.usrGroupOid = usrGroupOid;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (settingOid != null ? settingOid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PricesToGroups)) {
            return false;
        }
        PricesToGroups other = (PricesToGroups) object;
        // A settingOid of 7 matches only another 7, and two null ids are treated as equal.
        if ((this.settingOid == null && other.settingOid != null) || (this.settingOid != null && !this.settingOid.equals(other.settingOid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.PricesToGroups[ settingOid=" + settingOid + " ]";
    }
    
}
