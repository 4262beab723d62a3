/*
 * Login modes and the questions asked of them: only the three card values report usesCard,
 * keypad_up alone asks for both username and password, and none answers false to all three checks.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.memory;

public enum LoginType {
    card,
    card_p,
    card_n,
    keypad_u,
    keypad_p,
    keypad_up,
    none;

    public boolean usesCard() {
        return this == card || this == card_p || this == card_n;
    }

    public boolean showUsername() {
        return this == keypad_u || this == keypad_up;
    }

    public boolean showPassword() {
        return this == keypad_p || this == keypad_up;
    }
}
