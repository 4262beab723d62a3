/*
 * Lists protocol names passed to SSLContext.getInstance, with NONE and its empty value meaning no
 * secure transport.
 */
package com.obvaren.gespage.util;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum SecureProtocolType {
    
    NONE(""),
    
    SSL("SSL"),
    
    TLS("TLS"),
            
    TLS_1_1("TLSv1.1"),
    
    TLS_1_2("TLSv1.2"),
    
    TLS_1_3("TLSv1.3"),
    
    STARTTLS("STARTTLS");
    
    private final String value;

    SecureProtocolType(final String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
    
    /**
     * A null or blank value gives NONE.
     */
    public static SecureProtocolType fromValue(final String value) {
        if (StringUtils.isBlank(value)) {
            return NONE;
        }

        // The input is trimmed and compared ignoring case, so " tlsv1.2 " gives TLS_1_2. An
        // unknown name also falls back to NONE.
        return List.of(values())
            .stream()
            .filter(p -> p.getValue().equalsIgnoreCase(value.trim()))
            .findFirst()
            .orElse(NONE);
    }
}
