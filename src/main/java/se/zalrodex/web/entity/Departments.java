/*
 * JPA entity for table departments holding only a generated key. Users point at a department
 * through their department_oid column, and user groups list departments through the
 * rel_groups_departments join table. Equality and hashing go by the key.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Cacheable(false)
@Table(name = "departments")
@XmlRootElement
public class Departments implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Keys are drawn from the sequence_ids row named departments, reserved 10 at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "departments_gen")
    @TableGenerator(name = "departments_gen", table = "sequence_ids", pkColumnName = "seq_name", valueColumnName = "next_id", pkColumnValue = "departments", allocationSize = 10)
    @Column(name = "department_oid")
    private Long departmentOid;

    public Departments() {
    }

    public Long getDepartmentOid() {
        return departmentOid;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, the same as every other unsaved instance.
        return (departmentOid != null ? departmentOid.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Departments)) {
            return false;
        }
        Departments other = (Departments) object;
        // Two departments are equal when their keys match, and two unsaved ones with null keys
        // also count as equal.
        return !((this.departmentOid == null && other.departmentOid != null) || (this.departmentOid != null && !this.departmentOid.equals(other.departmentOid)));
    }

    @Override
    public String toString() {
        return "se.zalrodex.web.entity.Departments[ departmentOid=" + departmentOid + " ]";
    }
}
