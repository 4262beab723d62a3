package se.zalrodex.web.entity;

/**
 * Authorize printing for the operator
 *
 */
public enum GpeOperatorPrint {

    /**
     * Printing is denied for the person who passed his badge
     */
    NONE,
    /**
     * Printing is authorized for this group exclusively
     */
    GROUP_ALLOWED,
    /**
     * Printing is authorized for this user exclusively
     */
    USER_ALLOWED;
}
