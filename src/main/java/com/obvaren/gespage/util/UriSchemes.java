/*
 * URI scheme prefixes, each with its trailing colon, so HTTPS gives "https:".
 */
package com.obvaren.gespage.util;

public enum UriSchemes {

    FILE("file:"),
    FTP("ftp:"),
    GOPHER("gopher:"),
    HTTP("http:"),
    HTTPS("https:"),
    NEWS("news:"),
    NNTP("nntp:"),
    WAIS("wais:");

    private final String value;

    private UriSchemes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
