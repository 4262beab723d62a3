/*
 * Request body for a single credit-changed event, pairing a username with that user's credit.
 * Jackson needs the no-argument constructor to read it, and callers can use the two-argument one.
 */
package se.zalrodex.event.dtos;

public class CreditEventData {

    private String username;
    /**
     * Boxed, so the value is null until it is set.
     */
    private Integer userCredit;

    public CreditEventData() {
    }

    public CreditEventData(String username, Integer userCredit) {
        this.username = username;
        this.userCredit = userCredit;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(Integer userCredit) {
        this.userCredit = userCredit;
    }
}
