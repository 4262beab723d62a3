/*
 * Maps a print-queue row to a JPA entity that ties a queue name to one printer device and one
 * print agent. A named query finds the queues of an agent by its name. Queue names may begin with
 * a station prefix before a slash, which the two derived getters split apart, and queues sort by
 * name.
 */
package se.zalrodex.web.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

@Entity
@Cacheable(false)
@Table(name = "doc_devices_queue")
@XmlRootElement
@NamedQueries({
    // Only the stored agent name is lower-cased, so the :agent parameter must be passed in lower
    // case. The path q.agent.name joins the agent, so queues with no agent never match.
    @NamedQuery(name = "DocDevicesQueue.findByAgent", query = "SELECT q FROM DocDevicesQueue q where lower(q.agent.name) = :agent")
})
public class DocDevicesQueue implements Serializable, Comparable {

    // Not generated: the caller must assign the id before persisting, or the 0L default is stored.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "doc_dev_queue_oid")
    private Long doc_dev_queue_oid = 0L;

    @Column(name = "doc_dev_queue_id")
    @Size(max = 255, min = 1)
    @NotNull
    private String name;

    @ManyToOne
    @JoinColumn(name = "printer")
    private DocDevices printer;

    @ManyToOne
    @JoinColumn(name = "agent_fk")
    private PrintAgents agent;

    public Long getDoc_dev_queue_oid() {
        return doc_dev_queue_oid;
    }

    public void setDoc_dev_oid(Long doc_dev_queue_oid) {
        this.doc_dev_queue_oid = doc_dev_queue_oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DocDevices getPrinter() {
        return printer;
    }

    public void setPrinter(DocDevices printer) {
        this.printer = printer;
    }

    // The agent link is kept out of JSON output.
    @JsonIgnore
    public PrintAgents getAgent() {
        return agent;
    }

    public void setAgent(PrintAgents agent) {
        this.agent = agent;
    }

    // equals is not overridden, so it is object identity and only the same instance returns 0 on
    // that first check. A null argument or one of another class sorts after and returns 1.
    // Otherwise the names decide through String.compareTo: "A/q" sorts before "B/q", and two
    // distinct queues with equal names also return 0.
    @Override
    public int compareTo(Object obj) {
        if (equals(obj)) {
            return 0;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return 1;
        }
        DocDevicesQueue other = (DocDevicesQueue)obj;
        return this.getName().compareTo(other.getName());
    }

    /**
     * Returns the part of name before the first slash
     * @return station name
     */
    @JsonIgnore
    public String getStation_name() {
        String station = "";
        // Needs a slash after at least one character: "ST1/q1" gives "ST1", while "/q1" (slash at
        // index 0) and "q1" give the empty string.
        if (StringUtils.isNotBlank(name) && name.indexOf("/") > 0) {
            station = name.substring(0, name.indexOf("/"));
        }
        return station;
    }

    /**
     * Returns a string without station part
     * @return Queue short name
     */
    @JsonIgnore
    public String getShort_name() {
        String short_name = name;
        int idx = name.indexOf("/");
        // "ST1/q1" gives "q1". The names "q1", "/q1" and "ST1/" (nothing after the slash) come
        // back unchanged.
        if (idx > 0 && name.length() > idx + 1) {
            short_name = name.substring(idx + 1);
        }
        return short_name;
    }
}
