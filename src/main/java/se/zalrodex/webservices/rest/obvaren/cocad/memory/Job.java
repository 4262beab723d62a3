/*
 * Mutable bean for one job record that Jackson reads and writes through its getter and setter
 * pairs, with root name "Job" used only when root wrapping is enabled. Jackson builds it with the
 * public no-argument constructor and then calls the setters. Almost every field has an
 * initializer, so an unset property comes out as 0, an empty string, true or false rather than
 * null. Property names come from the accessor names, so underscores such as pages_nb stay as they
 * are in the JSON.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.memory;

import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName(value = "Job")
public class Job {
    private long jobid = 0;
    private long price = 0;
    private String title = "";
    /**
     * The only field without an initializer, so it stays null until set, and default Jackson
     * inclusion writes it as null, unlike the other page counts that start at 0.
     */
    private Integer pages_erasableInk;
    private String userid = "";
    private long time = 0;
    private Integer pages_nb = 0;
    private Integer pages_col = 0;
    private Integer nb_copy = 0;
    private Integer size = 0;
    /**
     * The only Boolean that defaults to true, so a job is treated as charged unless the field is
     * explicitly set to false.
     */
    private Boolean charge_u = true;
    private Boolean duplex = false;
    private String acc_codes = "";
    /**
     * Boxed Long values start at 0L, but their setters accept null, so callers reading them should
     * not assume unboxing is always safe.
     */
    private Long env_impact_water = 0L;
    private Long env_impact_diox = 0L;
    private Long env_impact_energy = 0L;
    private Boolean is_enforce = false;
    private String format = "";
    /**
     * Primitive boolean with an is-style getter, so Jackson names the property "operatorMode", and
     * it can never be null.
     */
    private boolean operatorMode = false;

    public Job() {
    }

    public long getJobid() {
        return jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Integer getPages_nb() {
        return pages_nb;
    }

    public void setPages_nb(Integer pages_nb) {
        this.pages_nb = pages_nb;
    }

    public Integer getPages_col() {
        return pages_col;
    }

    public void setPages_col(Integer pages_col) {
        this.pages_col = pages_col;
    }

    public Integer getNb_copy() {
        return nb_copy;
    }

    public void setNb_copy(Integer nb_copy) {
        this.nb_copy = nb_copy;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Boolean getCharge_u() {
        return charge_u;
    }

    public void setCharge_u(Boolean charge_u) {
        this.charge_u = charge_u;
    }

    public Boolean getDuplex() {
        return duplex;
    }

    public void setDuplex(Boolean duplex) {
        this.duplex = duplex;
    }

    public String getAcc_codes() {
        return acc_codes;
    }

    public void setAcc_codes(String acc_codes) {
        this.acc_codes = acc_codes;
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

    /**
     * Because the getter is named getIs_enforce, the JSON property keeps the full name
     * "is_enforce" rather than "enforce".
     */
    public Boolean getIs_enforce() {
        return is_enforce;
    }

    public void setIs_enforce(Boolean is_enforce) {
        this.is_enforce = is_enforce;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getPages_erasableInk() {
        return pages_erasableInk;
    }

    public void setPages_erasableInk(Integer pages_erasableInk) {
        this.pages_erasableInk = pages_erasableInk;
    }

    public boolean isOperatorMode() {
        return operatorMode;
    }

    public void setOperatorMode(boolean operatorMode) {
        this.operatorMode = operatorMode;
    }
}
