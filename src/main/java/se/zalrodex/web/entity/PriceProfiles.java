/*
 * Maps a row of the price_profiles table to a JPA entity that is also a JAXB XML root element. Its
 * key is a Long that the application assigns. It carries a name, a comment and a required short
 * column named advanced. It also exposes four inverse one-to-many collections: the Prices and
 * DocDevices rows that point at it, and the PricesToGroups rows that point at it either as advance
 * profile or as basic profile. Equality and hashing rest on the key alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "price_profiles")
@XmlRootElement
@NamedQueries({
    // Each query binds one named parameter spelled like the field it matches. findByComment and
    // findByProfileName compare by exact equality, so a null parameter matches no rows under SQL
    // null rules.
    @NamedQuery(name = "PriceProfiles.findAll", query = "SELECT p FROM PriceProfiles p"),
    @NamedQuery(name = "PriceProfiles.findByPriceProfilesOid", query = "SELECT p FROM PriceProfiles p WHERE p.priceProfilesOid = :priceProfilesOid"),
    @NamedQuery(name = "PriceProfiles.findByComment", query = "SELECT p FROM PriceProfiles p WHERE p.comment = :comment"),
    @NamedQuery(name = "PriceProfiles.findByProfileName", query = "SELECT p FROM PriceProfiles p WHERE p.profileName = :profileName")})
public class PriceProfiles implements Serializable {

    // Inverse side of the link: the foreign key is owned by the priceProfilesOid field of Prices,
    // so adding to this list alone writes nothing to the database.
    @OneToMany(mappedBy = "priceProfilesOid")
    private List<Prices> pricesList;
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the id must be set before persist.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "price_profiles_oid")
    private Long priceProfilesOid;
    @Size(max = 255)
    private String comment;
    @Size(max = 255)
    @Column(name = "profile_name")
    private String profileName;
    @OneToMany(mappedBy = "priceProfilesOid")
    private List<DocDevices> docDevicesList;

    public Long getPriceProfilesOid() {
        return priceProfilesOid;
    }

    public void setPriceProfilesOid(Long priceProfilesOid) {
        this.priceProfilesOid = priceProfilesOid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @XmlTransient
    public List<DocDevices> getDocDevicesList() {
        return docDevicesList;
    }

    public void setDocDevicesList(List<DocDevices> docDevicesList) {
        this.docDevicesList = docDevicesList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Long.hashCode folds the high and low 32 bits together, so an id of 5 hashes to 5 and a
        // null id hashes to 0.
        hash += (priceProfilesOid != null ? priceProfilesOid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PriceProfiles)) {
            return false;
        }
        PriceProfiles other = (PriceProfiles) object;
        // Two instances whose ids are both null count as equal. An id of 5 matches only another
        // instance with id 5.
        if ((this.priceProfilesOid == null && other.priceProfilesOid != null) || (this.priceProfilesOid != null && !this.priceProfilesOid.equals(other.priceProfilesOid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.PriceProfiles[ priceProfilesOid=" + priceProfilesOid + " ]";
    }

    // XmlTransient on this getter and on the other collection getters keeps these lists out of the
    // XML form.
    @XmlTransient
    public List<Prices> getPricesList() {
        return pricesList;
    }

    public void setPricesList(List<Prices> pricesList) {
        this.pricesList = pricesList;
    }

    // Being a primitive short, this field holds 0 until it is set.
    @Basic(optional = false)
    @NotNull
    @Column(name = "advanced")
    private short advanced;

    public short getAdvanced() {
        return advanced;
    }

    public void setAdvanced(short advanced) {
        this.advanced = advanced;
    }

    // Rows of prices_to_groups whose advance_price_profile_oid points here. The owning field is
    // PricesToGroups.advancePriceProfileOid.
    @OneToMany(mappedBy = "advancePriceProfileOid")
    private List<PricesToGroups> advancePriceProfileList;

    @XmlTransient
    public List<PricesToGroups> getAdvancePriceProfileList() {
        return advancePriceProfileList;
    }

    public void setAdvancePriceProfileList(List<PricesToGroups> advancePriceProfileList) {
        this.advancePriceProfileList = advancePriceProfileList;
    }

    // A PricesToGroups row whose basic and advance profiles are both this profile appears in this
    // list and in the advance list.
    @OneToMany(mappedBy = "basicPriceProfileOid")
    private List<PricesToGroups> basicPriceProfileList;

    @XmlTransient
    public List<PricesToGroups> getBasicPriceProfileList() {
        return basicPriceProfileList;
    }

    public void setBasicPriceProfileList(List<PricesToGroups> basicPriceProfileList) {
        this.basicPriceProfileList = basicPriceProfileList;
    }
}
