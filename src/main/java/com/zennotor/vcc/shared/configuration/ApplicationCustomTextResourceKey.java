/*
 * Keys for custom application text resources; each constant carries a string equal to its own
 * name, returned by getValue.
 */
package com.zennotor.vcc.shared.configuration;

public enum ApplicationCustomTextResourceKey {

    Disconnected_Timeout("Disconnected_Timeout"),
    ConnectionStartupProblemDescription("ConnectionStartupProblemDescription");

    private final String value;

    private ApplicationCustomTextResourceKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
