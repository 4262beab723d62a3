/*
 * Maps a setting name, matched without regard to case, to one of four color modes, each with a
 * fixed numeric index. Blank or unmatched text falls back to INACTIVE.
 */
package se.zalrodex.helper.eterminal;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * ColorEnforceSetting-enum.
 * </p>
 */
public enum ColorEnforceSetting {
    INACTIVE(0),
    TO_BW(1),
    TO_COL(2),
    TO_ER(3);

    private final int index;

    ColorEnforceSetting(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }


    public static ColorEnforceSetting fromValue(String value) {
        if (StringUtils.isBlank(value)) {
            return INACTIVE;
        }
        // For example "to_bw" gives TO_BW and "grey" gives INACTIVE.
        return List.of(values()).stream()
                .filter(colorSetting -> colorSetting.name().equalsIgnoreCase(value))
                .findFirst()
                .orElse(INACTIVE);
    }
}
