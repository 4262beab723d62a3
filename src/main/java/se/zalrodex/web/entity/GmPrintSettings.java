/*
 * JPA entity for table gm_print_settings with a generated key and a named query that finds a row
 * by that key. Keys come from the shared sequence_ids table. The entity is left out of the shared
 * cache, and equality and hashing use the key alone.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "gm_print_settings")
@XmlRootElement
@NamedQueries({
    // Called with createNamedQuery("GmPrintSettings.findByGmPrintSettingsOid") and
    // setParameter("gmPrintSettingsOid", 5L), it matches the row whose key is 5, so at most one
    // result comes back.
    @NamedQuery(name = "GmPrintSettings.findByGmPrintSettingsOid", query = "SELECT g FROM GmPrintSettings g WHERE g.gmPrintSettingsOid = :gmPrintSettingsOid")})
public class GmPrintSettings implements Serializable {

    private static final long serialVersionUID = 1L;
    // Keys come from the sequence_ids row named gm_print_settings, and next_id rises by 10 per
    // fetch, so one read covers ten inserts.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "gm_print_settings_gen")
    @TableGenerator(name = "gm_print_settings_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "gm_print_settings", allocationSize = 10)
    @Column(name = "gm_print_settings_oid")
    private Long gmPrintSettingsOid;

    public GmPrintSettings() {
    }

    public Long getGmPrintSettingsOid() {
        return gmPrintSettingsOid;
    }

    @Override
    public int hashCode() {
        // A null key gives hash 0, matching equals.
        return (gmPrintSettingsOid != null ? gmPrintSettingsOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GmPrintSettings)) {
            return false;
        }
        GmPrintSettings other = (GmPrintSettings) object;
        // Two settings objects with null keys are equal; a null key and a set key never are.
        return !((this.gmPrintSettingsOid == null && other.gmPrintSettingsOid != null) || (this.gmPrintSettingsOid != null && !this.gmPrintSettingsOid.equals(other.gmPrintSettingsOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.GmPrintSettings[ gmPrintSettingsOid=" + gmPrintSettingsOid + " ]";
    }
}
