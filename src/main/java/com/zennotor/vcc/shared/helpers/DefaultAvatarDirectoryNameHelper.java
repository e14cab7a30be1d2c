package com.zennotor.vcc.shared.helpers;

/**
 * Directories on the server that hold the default avatars.
 */
public enum DefaultAvatarDirectoryNameHelper {
    WaitingConsultants("WaitingConsultants"),
    DefaultCustomer("DefaultCustomer");

    private final String directoryName;

    DefaultAvatarDirectoryNameHelper(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getName() {
        return directoryName;
    }
}
