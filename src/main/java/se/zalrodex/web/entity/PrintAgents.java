/*
 * JPA entity for table print_agents with a key and a name; it is left out of the shared cache, and
 * equality uses the key.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "print_agents")
@XmlRootElement
public class PrintAgents implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "print_agent_id")
    private Long printAgentId;
    @Size(max = 255)
    private String name;

    public PrintAgents() {
    }

    public Long getPrintAgentId() {
        return printAgentId;
    }

    @Override
    public int hashCode() {
        return (printAgentId != null ? printAgentId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PrintAgents)) {
            return false;
        }
        PrintAgents other = (PrintAgents) object;
        // The name plays no part; only the keys decide equality.
        return !((this.printAgentId == null && other.printAgentId != null) || (this.printAgentId != null && !this.printAgentId.equals(other.printAgentId)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.PrintAgents[ printAgentId=" + printAgentId + " ]";
    }
}
