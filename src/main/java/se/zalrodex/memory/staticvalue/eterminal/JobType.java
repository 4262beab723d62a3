/*
 * Job kinds, each with a one-letter code and a display name, resolved from text by getJobType.
 */
package se.zalrodex.memory.staticvalue.eterminal;

import java.util.List;

public enum JobType {
    COPY("C", "Copy"),
    PRINT("P", "Print"),
    SCAN("S", "Scan"),
    FAX("F", "Fax"),
    UNKNOWN("UNKNOWN", "Unknown");

    private final String value;
    private final String description;

    JobType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String description() {
        return description;
    }

    /**
     * Name, code or description is accepted in any case, so p, PRINT and print all give PRINT;
     * null or unknown text gives UNKNOWN.
     */
    public static JobType getJobType(String toFind) {

        return List.of(values()).stream()
                .filter((JobType ft) -> ft.name().equalsIgnoreCase(toFind)
                || ft.getValue().equalsIgnoreCase(toFind)
                || ft.description().equalsIgnoreCase(toFind))
                .findFirst().orElse(UNKNOWN);

    }

}
