/*
 * JPA entity for table dclist linking one user group to one document device, with two print flags.
 * Its keys come from the shared sequence_ids table. It is left out of the shared cache, and
 * equality and hashing use the key alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Device access list: what a user group may do on a device.
 */
@Entity
@Cacheable(false)
@Table(name = "dclist")
@XmlRootElement
public class Dclist implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Keys are taken from the sequence_ids row whose seq_name is dclist, and next_id advances by
     * 10 per fetch, so one read of that table covers ten new rows.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "dclist_gen")
    @TableGenerator(name = "dclist_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "dclist", allocationSize = 10)
    @Column(name = "dclist_oid")
    private Long dclistOid;
    /**
     * Many rows may point at one group; usr_grp_oid holds the oid column of usr_groups.
     */
    @JoinColumn(name = "usr_grp_oid", referencedColumnName = "oid")
    @ManyToOne
    private UsrGroups usrGrpOid;
    /**
     * Many rows may point at one device; the join uses the doc_dev_oid column on both sides.
     */
    @JoinColumn(name = "doc_dev_oid", referencedColumnName = "doc_dev_oid")
    @ManyToOne
    private DocDevices docDevOid;
    /**
     * Boolean wrappers, so a column left null reads as null rather than false.
     */
    @Column(name = "print_bw")
    private Boolean printBw;
    @Column(name = "print_colour")
    private Boolean printColour;

    public Dclist() {
    }

    public Long getDclistOid() {
        return dclistOid;
    }

    @Override
    public int hashCode() {
        return (dclistOid != null ? dclistOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Dclist)) {
            return false;
        }
        Dclist other = (Dclist) object;
        // Before persist assigns a key, dclistOid is null, so two new instances compare equal and
        // both hash to 0.
        return !((this.dclistOid == null && other.dclistOid != null) || (this.dclistOid != null && !this.dclistOid.equals(other.dclistOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.Dclist[ dclistOid=" + dclistOid + " ]";
    }
}
