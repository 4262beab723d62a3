/*
 * JPA entity for table prices: a key plus links to one document device and one price profile. It
 * is left out of the shared cache, and identity rests on the key alone.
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
@Table(name = "prices")
@XmlRootElement
public class Prices implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so JPA leaves this key unset on persist.
     */
    @Id
    @Column(name = "prices_oid")
    private Long pricesOid;
    /**
     * Many prices may share one device, joined on doc_dev_oid.
     */
    @JoinColumn(name = "doc_dev_oid", referencedColumnName = "doc_dev_oid")
    @ManyToOne
    private DocDevices docDevOid;
    /**
     * Many prices may share one profile, joined on price_profiles_oid.
     */
    @JoinColumn(name = "price_profiles_oid", referencedColumnName = "price_profiles_oid")
    @ManyToOne
    private PriceProfiles priceProfilesOid;

    public Prices() {
    }

    public Long getPricesOid() {
        return pricesOid;
    }

    @Override
    public int hashCode() {
        return (pricesOid != null ? pricesOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Prices)) {
            return false;
        }
        Prices other = (Prices) object;
        // Only the key is compared; the device and profile links do not affect equality.
        return !((this.pricesOid == null && other.pricesOid != null) || (this.pricesOid != null && !this.pricesOid.equals(other.pricesOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.Prices[ pricesOid=" + pricesOid + " ]";
    }
}
