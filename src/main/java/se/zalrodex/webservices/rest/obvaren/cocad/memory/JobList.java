/*
 * Response envelope pairing a list of Job beans with totals, a continuation flag and a credit
 * value, with root name "JobList" when wrapping is on. Only ret_code starts at 0. Every other
 * field is a boxed type that stays null until its setter runs, so unset totals serialize as null
 * under default inclusion.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.memory;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.List;

@JsonRootName(value = "JobList")
public class JobList {
    private int ret_code = 0;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show up
     * in this object.
     */
    private List<Job> joblist;
    private Integer number;
    private Long job_prices;
    private Long job_prices_u;
    private Long env_impact_water;
    private Long env_impact_diox;
    private Long env_impact_energy;
    /**
     * The getter getHas_More yields the property name "has_More", keeping the capital M.
     */
    private Boolean has_More;
    private Long user_credit;

    public JobList() {
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public void setJoblist(List<Job> joblist) {
        this.joblist = joblist;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Long getJob_prices() {
        return job_prices;
    }

    public void setJob_prices(Long job_prices) {
        this.job_prices = job_prices;
    }

    public Long getJob_prices_u() {
        return job_prices_u;
    }

    public void setJob_prices_u(Long job_prices_u) {
        this.job_prices_u = job_prices_u;
    }

    public Long getEnv_impact_water() {
        return env_impact_water;
    }

    public void setEnv_impact_water(Long env_impact_water) {
        this.env_impact_water = env_impact_water;
    }

    public Long getEnv_impact_diox() {
        return env_impact_diox;
    }

    public void setEnv_impact_diox(Long env_impact_diox) {
        this.env_impact_diox = env_impact_diox;
    }

    public Long getEnv_impact_energy() {
        return env_impact_energy;
    }

    public void setEnv_impact_energy(Long env_impact_energy) {
        this.env_impact_energy = env_impact_energy;
    }

    public Boolean getHas_More() {
        return has_More;
    }

    public void setHas_More(Boolean has_More) {
        this.has_More = has_More;
    }

    public List<Job> getJoblist() {
        return joblist;
    }

    public Long getUser_credit() {
        return user_credit;
    }

    public void setUser_credit(Long user_credit) {
        this.user_credit = user_credit;
    }
}
