package se.zalrodex.web.entity;

/**
 * Various mechanisms to enforce printing attributes
 */
public enum GpePrinterEnforceRule {
    /**
     * The rule is not active
     */
    NONE( 0, null ),
    /**
     * Force the usage of black printing
     */
    FORCE_BW( 1, GpeActionCause.enforce_bw ),
    /**
     * Activate duplex printing
     */
    FORCE_DUPLEX( 2, GpeActionCause.enforce_duplex ),
    /**
     * Force both BW and duplex.
     */
    FORCE_ALL( FORCE_BW.value | FORCE_DUPLEX.value, GpeActionCause.enforce_generic ),
    /**
     * Active only one copy printing
     */
    FORCE_SINGLE( 4, GpeActionCause.enforce_single ),
    /**
     * Force the printer to a single copy and BW
     */
    FORCE_SINGLE_BW( FORCE_BW.value | FORCE_SINGLE.value, GpeActionCause.enforce_single_bw ),
    /**
     * Print in erasable ink
     */
    FORCE_ERASABLE( 8, GpeActionCause.enforce_erasable ),
    ;
    /**
     * Only an exact match is returned, e.g. 3 gives FORCE_ALL and 5 gives FORCE_SINGLE_BW. An
     * undeclared combination such as 6 or 9 returns NONE.
     */
    public static GpePrinterEnforceRule fromIntValue( int num ){
        for( GpePrinterEnforceRule x : GpePrinterEnforceRule.values() ){
            if( x.value == num ){
                return x;
            }
        }
        return NONE;
    }
    /**
     * Values are bit flags: BW 1, DUPLEX 2, SINGLE 4, ERASABLE 8. FORCE_ALL is 1|2 = 3 and
     * FORCE_SINGLE_BW is 1|4 = 5.
     */
    private final int value;
    /**
     * This is null for NONE.
     */
    private final GpeActionCause actionCause;

    GpePrinterEnforceRule( int value, GpeActionCause actionCause ){
        this.value = value;
        this.actionCause = actionCause;
    }

    public GpeActionCause getActionCause(){
        return actionCause;
    }

    public int getValue(){
        return value;
    }

}
