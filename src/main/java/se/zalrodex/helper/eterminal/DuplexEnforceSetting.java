/*
 * Maps a setting name, matched without regard to case, to one of three duplex modes, each with a
 * fixed numeric index. Blank or unmatched text falls back to INACTIVE.
 */
package se.zalrodex.helper.eterminal;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * DuplexEnforceSetting-enum.
 * </p>
 */
public enum DuplexEnforceSetting {
    INACTIVE(0),
    TO_DUPLEX(1),
    TO_SIMPLEX(2);

    private final int index;

    DuplexEnforceSetting(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static DuplexEnforceSetting fromValue(String value) {
        if (StringUtils.isBlank(value)) {
            return INACTIVE;
        }
        // For example "To_Simplex" gives TO_SIMPLEX and "both" gives INACTIVE.
        return List.of(values()).stream()
                .filter(duplexSetting -> duplexSetting.name().equalsIgnoreCase(value))
                .findFirst()
                .orElse(INACTIVE);
    }
}
