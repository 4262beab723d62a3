/*
 * JPA entity for table obvaren_devices that carries only its key column; it is left out of the
 * shared cache, and equality and hashing use that key.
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
@Table(name = "obvaren_devices")
@XmlRootElement
public class ObvarenDevices implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "obvaren_oid")
    private Long obvarenOid;

    public ObvarenDevices() {
    }

    public Long getObvarenOid() {
        return obvarenOid;
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0, agreeing with equals.
        return (obvarenOid != null ? obvarenOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ObvarenDevices)) {
            return false;
        }
        ObvarenDevices other = (ObvarenDevices) object;
        // Two null keys count as equal; otherwise the Long values must match.
        return !((this.obvarenOid == null && other.obvarenOid != null) || (this.obvarenOid != null && !this.obvarenOid.equals(other.obvarenOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.ObvarenDevices[ obvarenOid=" + obvarenOid + " ]";
    }
}
