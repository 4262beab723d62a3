/*
 * Holds one named text parameter that belongs to a document-flow connector, plus an unrelated
 * numeric reference. The named queries filter by id, name, value, the name and value together, or
 * that numeric reference. Unlike the other parameter entities, equality, hashing and ordering all
 * use the parameter name. Two rows with the same name are therefore equal whatever their value or
 * connector, and sorted collections order by name. Typed accessors convert the stored text to and
 * from Integer and Boolean.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;
import java.math.BigInteger;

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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "param_doc_flow")
@XmlRootElement
@NamedQueries({
    // The paramValue and paramId placeholders are bound by name, so the order of the two
    // conditions does not matter to callers.
    @NamedQuery(name = "ParamDocFlow.findAll", query = "SELECT p FROM ParamDocFlow p")
    , @NamedQuery(name = "ParamDocFlow.findByParamDocFlowOid", query = "SELECT p FROM ParamDocFlow p WHERE p.paramDocFlowOid = :paramDocFlowOid")
    , @NamedQuery(name = "ParamDocFlow.findByParamId", query = "SELECT p FROM ParamDocFlow p WHERE p.paramId = :paramId")
    , @NamedQuery(name = "ParamDocFlow.findByParamValue", query = "SELECT p FROM ParamDocFlow p WHERE p.paramValue = :paramValue")
, @NamedQuery(name = "ParamDocFlow.findByParamValueAndId", query = "SELECT p FROM ParamDocFlow p WHERE p.paramValue = :paramValue AND p.paramId = :paramId")
    , @NamedQuery(name = "ParamDocFlow.findByOtherOid", query = "SELECT p FROM ParamDocFlow p WHERE p.otherOid = :otherOid")})
public class ParamDocFlow implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;
    // With an allocation size of 1, every insert takes its id from the "param_doc_flow" row of
    // sequence_ids, with no block held in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "param_doc_flow_gen")
    @TableGenerator(name = "param_doc_flow_gen", table = "sequence_ids",
            pkColumnName = "seq_name", valueColumnName = "next_id",
            pkColumnValue = "param_doc_flow", allocationSize = 1)
    @NotNull
    @Column(name = "param_doc_flow_oid")
    private Long paramDocFlowOid;
    @Size(max = 255)
    @Column(name = "param_id")
    private String paramId;
    @Size(max = 2147483647)
    @Column(name = "param_value")
    private String paramValue;
    // This is a plain numeric column, not a relation, so no join or foreign-key mapping applies to
    // it.
    @Column(name = "other_oid")
    private BigInteger otherOid;
    // Many rows can point at one connector, and loading a row brings its connector through this
    // join.
    @JoinColumn(name = "doc_flow_connector_oid", referencedColumnName = "doc_flow_connector_oid")
    @ManyToOne
    private DocFlowConnectors docFlowConnectorOid;

    public ParamDocFlow() {
    }

    public ParamDocFlow(Long paramDocFlowOid) {
        this.paramDocFlowOid = paramDocFlowOid;
    }

    public Long getParamDocFlowOid() {
        return paramDocFlowOid;
    }

    public void setParamDocFlowOid(Long paramDocFlowOid) {
        this.paramDocFlowOid = paramDocFlowOid;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public BigInteger getOtherOid() {
        return otherOid;
    }

    public void setOtherOid(BigInteger otherOid) {
        this.otherOid = otherOid;
    }

    public DocFlowConnectors getDocFlowConnectorOid() {
        return docFlowConnectorOid;
    }

    public void setDocFlowConnectorOid(DocFlowConnectors docFlowConnectorOid) {
        this.docFlowConnectorOid = docFlowConnectorOid;
    }

    public Integer getParamValueInt() {
        // The same text is parsed as an Integer, so null or non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(paramValue);
    }

    public Boolean getParamValueBool() {
        // Only "1" or "true" in any case reads as true; any other value, including null, reads as
        // false.
        return "1".equals(paramValue) || "true".equalsIgnoreCase(paramValue);
    }

    public void setParamValueInt(Integer paramValue) {
        // A null Integer throws NullPointerException when toString is called on it.
        this.paramValue = paramValue.toString();
    }

    public void setParamValueBool(Boolean paramValue) {
        // Stores "1" or "0", which getParamValueBool reads back as the same boolean.
        this.paramValue = paramValue ? "1" : "0";
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash follows paramId so that it matches equals, which also compares only paramId.
        hash += (paramId != null ? paramId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ParamDocFlow)) {
            return false;
        }
        ParamDocFlow other = (ParamDocFlow) object;
        // A null paramId on this instance throws NullPointerException. A null paramId only on the
        // other instance just returns false.
        if (!this.paramId.equals(other.paramId)) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(Object object) {
        if (!(object instanceof ParamDocFlow)) {
            // Comparable is used without a type argument, so objects of any other class are
            // rejected here at runtime.
            throw new ClassCastException("Unexpected object.");
        }
        ParamDocFlow other = (ParamDocFlow) object;
        // String.compareTo is case-sensitive by character code, so "Timeout" sorts before "retry"
        // because 'T' (84) is less than 'r' (114). A null paramId on either side throws.
        int icompare = this.paramId.compareTo(other.paramId);
        return icompare;
    }

    @Override
    public String toString() {
        // The database id is printed after the label "paramCocadOid=".
        return ParamDocFlow.class.getCanonicalName() + "[ paramCocadOid=" + paramDocFlowOid + " paramId=" + paramId + "paramValue=" + paramValue + " ]";
    }

}
