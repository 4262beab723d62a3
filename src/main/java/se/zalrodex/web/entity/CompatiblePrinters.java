/*
 * Maps rows of compatible_printers, each pointing through dest_printer_oid to one DocDevices
 * record as its destination printer. The single named query lists every row whose destination
 * printer has a given docDevOid. Ids come from sequence_ids in blocks of 10, and with no equals or
 * hashCode override, instances compare by object identity.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "compatible_printers", uniqueConstraints = @UniqueConstraint(columnNames = "compatible_printers_oid"))
@XmlRootElement
@NamedQueries({
    // The path cp.destPrinter.docDevOid goes through the related DocDevices record, so
    // :destPrinterOid must be that printer's docDevOid value.
    @NamedQuery(name = "CompatiblePrinters.findByDestPrinterOid", query = "SELECT cp" +
        " FROM CompatiblePrinters cp WHERE cp.destPrinter.docDevOid = :destPrinterOid")
})
public class CompatiblePrinters implements Serializable {
    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "compatible_printers_gen")
    @TableGenerator(name = "compatible_printers_gen", table = "sequence_ids", pkColumnName = "seq_name",
        valueColumnName = "next_id", pkColumnValue = "compatible_printers", allocationSize = 10)
    @Column(name = "compatible_printers_oid")
    Long compatibilityPrintersOid;
    
    // Many rows may name the same printer. A row whose destPrinter is null has no related record,
    // so it never matches findByDestPrinterOid.
    @ManyToOne
    @JoinColumn(name = "dest_printer_oid")
	 DocDevices destPrinter;

    public Long getCompatibilityPrintersOid() {
        return compatibilityPrintersOid;
    }

    public void setCompatibilityPrintersOid(Long compatibilityPrintersOid) {
        this.compatibilityPrintersOid = compatibilityPrintersOid;
    }

    public DocDevices getDestPrinter() {
        return destPrinter;
    }

    public void setDestPrinter(DocDevices destPrinter) {
        this.destPrinter = destPrinter;
    }
}
