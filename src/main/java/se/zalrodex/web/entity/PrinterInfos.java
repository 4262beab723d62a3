/*
 * JPA entity for table printer_infos with only its key column; it is left out of the shared cache,
 * and equality and hashing use that key.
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
@Table(name = "printer_infos")
@XmlRootElement
public class PrinterInfos implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the key is not assigned on persist.
     */
    @Id
    @Column(name = "printer_infos_oid")
    private Long printerInfosOid;

    public PrinterInfos() {
    }

    public Long getPrinterInfosOid() {
        return printerInfosOid;
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0, matching equals.
        return (printerInfosOid != null ? printerInfosOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PrinterInfos)) {
            return false;
        }
        PrinterInfos other = (PrinterInfos) object;
        // Two null keys are equal; otherwise the Long values must match.
        return !((this.printerInfosOid == null && other.printerInfosOid != null) || (this.printerInfosOid != null && !this.printerInfosOid.equals(other.printerInfosOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.PrinterInfos[ printerInfosOid=" + printerInfosOid + " ]";
    }
}
