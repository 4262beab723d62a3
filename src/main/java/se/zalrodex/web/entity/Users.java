/*
 * JPA entity for table users with a generated key, a user id string and a link to one department.
 * A named query finds users by their user id. User groups reach users through the rel_groups_users
 * join table. The entity is left out of the shared cache, and equality and hashing use the key
 * only.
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
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "users")
@XmlRootElement
@NamedQueries({
    // Takes the parameter userId and matches the column exactly; nothing here marks the column
    // unique, so several rows could come back.
    @NamedQuery(name = "Users.findByUserId", query = "SELECT u FROM Users u WHERE u.userId = :userId")})
public class Users implements Serializable {

    private static final long serialVersionUID = 1L;
    // Keys are drawn from the sequence_ids row named users, reserved 10 at a time.
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "users_gen")
    @TableGenerator(name = "users_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "users", allocationSize = 10)
    @Column(name = "user_oid")
    private Long userOid;
    // Holds at most 255 characters when Bean Validation runs, and null is allowed.
    @Size(max = 255)
    @Column(name = "user_id")
    private String userId;
    // Many users may share one department; department_oid holds that department's key.
    @JoinColumn(name = "department_oid", referencedColumnName = "department_oid")
    @ManyToOne
    private Departments departmentOid;

    public Users() {
    }

    public Long getUserOid() {
        return userOid;
    }

    public String getUserId() {
        return userId;
    }

    public Departments getDepartmentOid() {
        return departmentOid;
    }

    @Override
    public int hashCode() {
        // Unsaved users with null keys all hash to 0.
        return (userOid != null ? userOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Users)) {
            return false;
        }
        Users other = (Users) object;
        // User id and department are ignored; two users are equal only by key, and two unsaved
        // ones with null keys also count as equal.
        return !((this.userOid == null && other.userOid != null) || (this.userOid != null && !this.userOid.equals(other.userOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.Users[ userOid=" + userOid + " ]";
    }
}
