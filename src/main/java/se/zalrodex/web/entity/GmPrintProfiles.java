/*
 * JPA entity for table gm_print_profiles with a key and a link to one document device. It is left
 * out of the shared cache, and equality and hashing go by the key.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "gm_print_profiles")
@XmlRootElement
public class GmPrintProfiles implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "gm_print_profiles_oid")
    private Long gmPrintProfilesOid;
    /**
     * Many profiles may share one device, joined through doc_dev_oid on both tables.
     */
    @JoinColumn(name = "doc_dev_oid", referencedColumnName = "doc_dev_oid")
    @ManyToOne
    private DocDevices docDevOid;

    public GmPrintProfiles() {
    }

    public Long getGmPrintProfilesOid() {
        return gmPrintProfilesOid;
    }

    @Override
    public int hashCode() {
        // Unsaved profiles with null keys all hash to 0.
        return (gmPrintProfilesOid != null ? gmPrintProfilesOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GmPrintProfiles)) {
            return false;
        }
        GmPrintProfiles other = (GmPrintProfiles) object;
        // Keys are compared with Long.equals, so equal values held in different Long objects still
        // match.
        return !((this.gmPrintProfilesOid == null && other.gmPrintProfilesOid != null) || (this.gmPrintProfilesOid != null && !this.gmPrintProfilesOid.equals(other.gmPrintProfilesOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.GmPrintProfiles[ gmPrintProfilesOid=" + gmPrintProfilesOid + " ]";
    }
}
