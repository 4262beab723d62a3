/*
 * JPA entity for table cocad_product that holds only its key column and is left out of the shared
 * cache. Equality and hashing use the key alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "cocad_product")
@XmlRootElement
public class CocadProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cocad_product_oid")
    private Long cocadProductOid;

    public CocadProduct() {
    }

    public Long getCocadProductOid() {
        return cocadProductOid;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which agrees with equals treating two keyless instances as
        // equal.
        return (cocadProductOid != null ? cocadProductOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CocadProduct)) {
            return false;
        }
        CocadProduct other = (CocadProduct) object;
        // Compares keys only: two null keys count as equal, and a null key never equals a set one.
        return !((this.cocadProductOid == null && other.cocadProductOid != null) || (this.cocadProductOid != null && !this.cocadProductOid.equals(other.cocadProductOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.CocadProduct[ cocadProductOid=" + cocadProductOid + " ]";
    }
}
