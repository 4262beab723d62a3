/*
 * Two string helpers that share no state.
 */
package se.zalrodex.helper;

import java.util.Arrays;
import java.util.stream.Stream;

public class Tools {

    /**
     * Returns sDefault when sData is null. Any other value, an empty string too, is kept and
     * trimmed when bTrim is set.
     */
    public static String checkDataForNull(String sData, String sDefault, boolean bTrim) {
        if (sData == null) {
            return sDefault;
        }
        return bTrim ? sData.trim() : sData;
    }

    /**
     * Joins the given arrays, in order, into one array.
     */
    public String[] joinArray(String[][] arrays) {
        // Keeps the order of the arrays, so {{"a"}, {"b", "c"}} gives {"a", "b", "c"}; a null
        // inner array makes Arrays.stream throw.
        return Stream.of(arrays).flatMap(Arrays::stream).toArray(String[]::new);
    }
}
