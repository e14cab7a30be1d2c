package com.zennotor.vcc.shared.communication.callback;

/**
 * Actions the server relays on the customer session's callback channel (outside any interaction);
 * the name is the action name the server sends.
 */
public enum CustomerSessionCallbackAction {
    RelayOutboundMessage("RelayOutboundMessage"),
    RelayScreenSharingInvitation("RelayScreenSharingInvitation");

    private final String value;

    CustomerSessionCallbackAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
