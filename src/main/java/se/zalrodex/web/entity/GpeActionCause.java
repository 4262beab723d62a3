/*
 * Defines the reasons that can be recorded for an action taken on a print job. Each constant
 * carries four flags: deletion, release, redirection and enforce. When the class loads, a static
 * block sorts the constants into per-category lists, and the static getters return those lists.
 * The modification list gathers both the redirection and the enforce causes. chown_auto has all
 * four flags false, so it lands in none of the lists.
 */
package se.zalrodex.web.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the flag fields and the per-category lists are fixed when the class loads, so a new
 * constant only needs the right flag values to join its lists.
 */
public enum GpeActionCause{
    // For deletion requests
    del_purge_auto(true, false, false, false),
    del_bad_license(true, false, false, false),
    del_manual_user(true, false, false, false),
    del_manual_admin(true, false, false, false),
    del_print_agent(true, false, false, false),
    del_print_agent_startup(true, false, false, false),
    del_rule_auto(true, false, false, false),
    del_rule_repro(true, false, false, false),
    del_invalid_job(true, false, false, false),
    del_invalid_user(true, false, false, false),
    del_outlawed_color(true, false, false, false),
    del_outlawed_bw(true, false, false, false),
    del_outlawed_print(true, false, false, false),
    del_credit_not_enough(true, false, false, false),
    del_scan2mail_mail_fail(true, false, false, false),
    del_scan2homedir_fail(true, false, false, false),
    del_outlawed_copyuser(true, false, false, false),
    del_reinit_copyshop_account(true, false, false, false),
    del_missing_popup(true, false, false, false),
    // For release request
    rel_auto(false, true, false, false),
    rel_manual_admin(false, true, false, false),
    rel_manual_device(false, true, false, false),
    // For redirection request
    red_auto(false, false, true, false),
    red_manual_admin(false, false, true, false),
    red_manual_user(false, false, true, false),
    red_manual_device(false, false, true, false),
    // For chown
    chown_auto(false, false, false, false),
    // For forcing attributes
    enforce_generic(false, false, false, true),
    enforce_bw(false, false, false, true),
    enforce_duplex(false, false, false, true),
    enforce_single(false, false, false, true),
    enforce_single_bw(false, false, false, true),
    enforce_erasable(false, false, false, true),
    enforce_nbcopy(false, false, false, true),
    // Agent disconnected
    del_disconnected_agent(true, false, false, false),
    ;

    /**
     * The getters hand out these mutable lists themselves, not copies, so a change made through
     * any getter is seen by every other caller.
     */
    private static final List<GpeActionCause> deletionCauses = new ArrayList<>();
    private static final List<GpeActionCause> releaseCauses = new ArrayList<>();
    private static final List<GpeActionCause> redirectCauses = new ArrayList<>();
    private static final List<GpeActionCause> enforceCauses = new ArrayList<>();
    private static final List<GpeActionCause> modificationCauses = new ArrayList<>();
    static{
        // values() returns the constants in declaration order, so every list keeps that order. The
        // enum's static block runs after all constants are built, so none are missing here.
        for( GpeActionCause action: GpeActionCause.values() ){
            if( action.isDeletion ){
                deletionCauses.add( action );
            }
            if( action.isRelease ){
                releaseCauses.add( action );
            }
            // A redirection cause is added to two lists, so the modification list holds the
            // redirection and enforce causes in declaration order.
            if( action.isRedirection ){
                redirectCauses.add( action );
                modificationCauses.add( action );
            }
            // An enforce cause also goes into the modification list. A constant with both flags
            // set would be added to it twice.
            if( action.isEnforce ){
                enforceCauses.add( action );
                modificationCauses.add( action );
            }
        }
    }
    /**
     * The flags are public and final, so callers may read them directly as well as through the
     * matching getters.
     */
    public final boolean isDeletion;
    public final boolean isRelease;
    public final boolean isRedirection;
    public final boolean isEnforce;
    /**
     * The only constructor sets this to null, so getTarget returns null for every constant.
     */
    private final String target;

    GpeActionCause( boolean isDeletion,
                    boolean isRelease,
                    boolean isRedirection,
                    boolean isEnforce ){
        this.isDeletion = isDeletion;
        this.isRelease = isRelease;
        this.isRedirection = isRedirection;
        this.isEnforce = isEnforce;
        target = null;
    }

    /**
     * Builds a message key by prefixing the constant's name, so rel_auto gives
     * "m_notify.rel_auto".
     */
    public String getDetailsKey(){
        return "m_notify." + name();
    }

    public static List<GpeActionCause> getDeletionCauses(){
        return deletionCauses;
    }

    public static List<GpeActionCause> getReleaseCauses(){
        return releaseCauses;
    }

    public static List<GpeActionCause> getRedirectionCauses(){
        return redirectCauses;
    }

    public static List<GpeActionCause> getEnforceCauses(){
        return enforceCauses;
    }

    public static List<GpeActionCause> getModificationCauses(){
        return modificationCauses;
    }

    public String getTarget(){
        return target;
    }

    public boolean isDeletion(){
        return isDeletion;
    }

    public boolean isRelease(){
        return isRelease;
    }

    public boolean isRedirection(){
        return isRedirection;
    }

    /**
     * Returns the enforce flag, under a different name from the field.
     */
    public boolean isForce(){
        return isEnforce;
    }

    /**
     * This is true for red_manual_admin, red_manual_user and red_manual_device, and false for
     * red_auto and for every non-redirection cause.
     */
    public boolean isManualRedir(){
        return name().toLowerCase().startsWith( "red_manual" );
    }
}
