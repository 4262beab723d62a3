/*
 * JPA entity for table usr_groups with a generated key, two many-to-many lists stored in join
 * tables, and an everybody flag. Rows of dclist point at a group by its oid. The entity is left
 * out of the shared cache, and equality and hashing go by the key.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A group of users: its members, the departments whose users belong to it, or everybody.
 */
@Entity
@Cacheable(false)
@Table(name = "usr_groups")
@XmlRootElement
public class UsrGroups implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Keys come from the sequence_ids row named usr_groups, 10 per fetch. The column is named oid,
     * which the usr_grp_oid join in dclist refers to.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "usr_groups_gen")
    @TableGenerator(name = "usr_groups_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "usr_groups", allocationSize = 10)
    @Column(name = "oid")
    private Long oid;
    /**
     * Each row of rel_groups_users pairs a group_oid with a user_oid, and JPA reads and writes
     * this list through that table.
     */
    @ManyToMany
    @JoinTable(name = "rel_groups_users", joinColumns = @JoinColumn(name = "group_oid", referencedColumnName = "oid"),
            inverseJoinColumns = @JoinColumn(name = "user_oid", referencedColumnName = "user_oid"))
    private List<Users> usersList;
    /**
     * Works the same way through rel_groups_departments, pairing group_oid with department_oid.
     */
    @ManyToMany
    @JoinTable(name = "rel_groups_departments", joinColumns = @JoinColumn(name = "group_oid", referencedColumnName = "oid"),
            inverseJoinColumns = @JoinColumn(name = "department_oid", referencedColumnName = "department_oid"))
    private List<Departments> departmentsList;
    private Boolean everybody;

    public UsrGroups() {
    }

    public Long getOid() {
        return oid;
    }

    @Override
    public int hashCode() {
        return (oid != null ? oid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UsrGroups)) {
            return false;
        }
        UsrGroups other = (UsrGroups) object;
        // The member lists are not compared; only the keys decide, and two null keys count as
        // equal.
        return !((this.oid == null && other.oid != null) || (this.oid != null && !this.oid.equals(other.oid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.UsrGroups[ oid=" + oid + " ]";
    }
}
