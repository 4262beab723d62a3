/*
 * JPA entity for table doc_flow_connectors with just its key column; it is left out of the shared
 * cache, and identity rests on that key.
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
@Table(name = "doc_flow_connectors")
@XmlRootElement
public class DocFlowConnectors implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the key is not filled in on persist.
     */
    @Id
    @Column(name = "doc_flow_connector_oid")
    private Long docFlowConnectorOid;

    public DocFlowConnectors() {
    }

    public Long getDocFlowConnectorOid() {
        return docFlowConnectorOid;
    }

    @Override
    public int hashCode() {
        // Hash follows the key, 0 when it is null, to match equals.
        return (docFlowConnectorOid != null ? docFlowConnectorOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DocFlowConnectors)) {
            return false;
        }
        DocFlowConnectors other = (DocFlowConnectors) object;
        // Equal only when both keys are null or both are equal non-null values.
        return !((this.docFlowConnectorOid == null && other.docFlowConnectorOid != null) || (this.docFlowConnectorOid != null && !this.docFlowConnectorOid.equals(other.docFlowConnectorOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.DocFlowConnectors[ docFlowConnectorOid=" + docFlowConnectorOid + " ]";
    }
}
