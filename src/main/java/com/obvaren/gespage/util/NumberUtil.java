/*
 * Rounds a double half-to-even at a given number of decimals, either keeping it as a double or
 * shifting it into a whole number.
 */
package com.obvaren.gespage.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {
    
    /**
     * For example, 2.675 with toFixed 2 becomes the exact decimal 2.675, rounds half-to-even to
     * 2.68, and moves right to 268.
     */
    public static Integer convertToScaledInteger(double number, int toFixed) {
        BigDecimal numberBigDecimal = BigDecimal.valueOf(number);
        numberBigDecimal = numberBigDecimal.setScale(toFixed, RoundingMode.HALF_EVEN);
        numberBigDecimal = numberBigDecimal.movePointRight(toFixed);
        return numberBigDecimal.intValue();
    }
    
    public static Double roundToDecimalPlaces(double number, int places) {
        BigDecimal numberBigDecimal = BigDecimal.valueOf(number);
        numberBigDecimal = numberBigDecimal.setScale(places, RoundingMode.HALF_EVEN);
        return numberBigDecimal.doubleValue();
    }

    
}
