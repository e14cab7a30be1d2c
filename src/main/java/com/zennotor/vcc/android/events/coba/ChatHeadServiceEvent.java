/*
 * Carries a command string for a chat head service; the string is fixed at construction.
 */
package com.zennotor.vcc.android.events.coba;

public class ChatHeadServiceEvent {
    private final String commandMessage;

    public ChatHeadServiceEvent(String commandMessage) {
        this.commandMessage = commandMessage;
    }

    public String getCommandMessage() {
        return commandMessage;
    }

    /**
     * Formats as ChatHeadServiceEvent[commandMessage:value], with a null message printed as null.
     */
    @Override
    public String toString() {
        return "ChatHeadServiceEvent[commandMessage:" + commandMessage + "]";
    }
}
