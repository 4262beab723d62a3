/*
 * Checks rounding in NumberUtil and the text-to-constant lookups of three setting enums, including
 * what each lookup returns for unknown, blank or null text.
 */
package com.obvaren.gespage.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import se.zalrodex.helper.eterminal.ColorEnforceSetting;
import se.zalrodex.helper.eterminal.DuplexEnforceSetting;

class LookupsTest {

    @Test
    void roundsHalfEven() {
        // 1.235 at two places is 123.5, which goes to the even 124; 1.225 gives 122.5, which goes
        // down to the even 122.
        assertEquals(124, NumberUtil.convertToScaledInteger(1.235, 2));
        assertEquals(122, NumberUtil.convertToScaledInteger(1.225, 2));
        assertEquals(-150, NumberUtil.convertToScaledInteger(-1.5, 2));
        // 2.345 becomes 234.5 at two places and rounds to the even 234, giving 2.34.
        assertEquals(2.34, NumberUtil.roundToDecimalPlaces(2.345, 2));
        // 2.5001 lies past the half, so it rounds up to 3 even at zero places.
        assertEquals(3.0, NumberUtil.roundToDecimalPlaces(2.5001, 0));
    }

    @Test
    void settingsFromText() {
        // SecureProtocolType matches its protocol text after trimming and ignoring case. The
        // constant name itself is not matched and yields NONE, just as null does.
        assertEquals(SecureProtocolType.TLS_1_2, SecureProtocolType.fromValue(" tlsv1.2 "));
        assertEquals(SecureProtocolType.SSL, SecureProtocolType.fromValue("ssl"));
        assertEquals(SecureProtocolType.NONE, SecureProtocolType.fromValue("TLS_1_2"));
        assertEquals(SecureProtocolType.NONE, SecureProtocolType.fromValue(null));

        // The enforce settings match their constant names ignoring case, and unknown or blank text
        // gives INACTIVE.
        assertEquals(ColorEnforceSetting.TO_ER, ColorEnforceSetting.fromValue("to_er"));
        assertEquals(3, ColorEnforceSetting.fromValue("TO_ER").getIndex());
        assertEquals(ColorEnforceSetting.INACTIVE, ColorEnforceSetting.fromValue("colour"));
        assertEquals(ColorEnforceSetting.INACTIVE, ColorEnforceSetting.fromValue(" "));
        assertEquals(DuplexEnforceSetting.TO_SIMPLEX, DuplexEnforceSetting.fromValue("To_Simplex"));
        assertEquals(DuplexEnforceSetting.INACTIVE, DuplexEnforceSetting.fromValue("duplex"));
        assertEquals(DuplexEnforceSetting.INACTIVE, DuplexEnforceSetting.fromValue(null));
    }
}
