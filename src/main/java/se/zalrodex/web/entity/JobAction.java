/*
 * Persists one requested action on a job. The row stores which GpeActions value was chosen, an
 * optional parameter of up to 255 characters, the GpeActionCause behind it, a timestamp and an
 * agent-processing flag. Equality, hashing and ordering all use the action type alone. Two rows of
 * the same action type are therefore equal whatever their parameter or cause, and sorting follows
 * the declaration order of GpeActions.
 */
package se.zalrodex.web.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Size;

@Entity
@Table( name = "job_actions",
uniqueConstraints = {
    @UniqueConstraint( columnNames = {"job_actions_oid"} )
} )
public class JobAction implements Serializable, Comparable<JobAction> {

    // Ids are drawn from the "job_actions" row of sequence_ids in blocks of 50.
    @Id
    @GeneratedValue( strategy = GenerationType.TABLE, generator = "job_actions_gen" )
    @TableGenerator( name = "job_actions_gen", table = "sequence_ids",
            pkColumnName = "seq_name", valueColumnName = "next_id",
            pkColumnValue = "job_actions", allocationSize = 50 )
    @Column( name = "job_actions_oid" )

    private Long jobActionOid;
    // The column stores the enum's ordinal, so reordering or inserting GpeActions constants
    // changes what existing rows mean.
    @Column( name = "action_id" )
    @Enumerated( EnumType.ORDINAL )
    private GpeActions actionId;
    @Size( max = 255 )
    @Column( name = "action_param" )
    private String actionParam;
    // New instances start as false rather than null.
    @Column( name = "agent_processing" )
    private Boolean agentProcessing = false;
    // The column stores the constant's name, so renaming a GpeActionCause constant leaves existing
    // rows unmapped.
    @Enumerated( EnumType.STRING )
    @Column( name = "action_cause" )
    private GpeActionCause actionCause;
    @Column(name = "action_date")
    @Temporal( TemporalType.TIMESTAMP)
    private Date actionDate;

    public JobAction() {
    }

    public JobAction( GpeActions actionId ) {
        this.actionId = actionId;
    }

    public Long getJobActionOid() {
        return jobActionOid;
    }

    public void setJobActionOid( Long jobActionOid ) {
        this.jobActionOid = jobActionOid;
    }

    public GpeActions getActionId() {
        return this.actionId;
    }

    public void setActionId( GpeActions actionId ) {
        this.actionId = actionId;
    }

    public String getActionParam() {
        return this.actionParam;
    }

    public void setActionParam( String actionParams ) {
        this.actionParam = actionParams;
    }

    public Boolean getAgentProcessing() {
        return agentProcessing;
    }

    public void setAgentProcessing( Boolean agentProcessing ) {
        this.agentProcessing = agentProcessing;
    }

    public GpeActionCause getActionCause() {
        return actionCause;
    }

    public void setActionCause( GpeActionCause actionCause ) {
        this.actionCause = actionCause;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate){
        this.actionDate = actionDate;
    }

    // The hash uses only actionId, which matches equals. Two actions of the same type share a
    // hash, and a null type hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (actionId != null ? actionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals( Object object ) {
        if( !(object instanceof JobAction) ) {
            return false;
        }
        JobAction other = (JobAction) object;
        // Objects.equals lets two instances with a null actionId count as equal.
        return Objects.equals( this.actionId, other.actionId);        
    }

    @Override
    public String toString() {
        // actionId.name() throws NullPointerException when the no-argument constructor was used
        // and no action was set.
        return new StringBuilder( 96 ).append( "{" )
                .append( "action_id = " ).append( actionId.name() )
                .append( ", action_param = " ).append( actionParam )
                .append( ", cause = " ).append( actionCause )
                .append( "}" ).toString();
    }

    @Override
    public int compareTo( JobAction o ) {
        // Orders by GpeActions ordinal: RELEASE_JOB (0) against DELETE_JOB (1) gives -1. A null
        // actionId on either side throws NullPointerException.
        return this.actionId.ordinal() - o.actionId.ordinal();
    }

}
