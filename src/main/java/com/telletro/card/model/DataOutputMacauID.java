/*
 * Gathers previews, encrypted file path strings and a MacauIDInfo for one result without extending
 * DataOutput; the path list and the info stay null until they are set.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutputMacauID {
    private ArrayList<byte[]> previews = new ArrayList<>();
    private ArrayList<String> encryptedFilePaths;
    private MacauIDInfo macauIDInfo;

    /**
     * A null argument replaces the list, dropping earlier previews, and is then added as its only
     * entry.
     */
    public void appendPreview(byte[] preview) {
        if (preview == null) {
            previews = new ArrayList<>();
        }
        previews.add(preview);
    }

    public ArrayList<String> getEncryptedFilePaths() {
        return encryptedFilePaths;
    }

    public MacauIDInfo getMacauIDInfo() {
        return macauIDInfo;
    }

    public ArrayList<byte[]> getPreviews() {
        return previews;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths) {
        this.encryptedFilePaths = encryptedFilePaths;
    }

    public void setMacauIDInfo(MacauIDInfo macauIDInfo) {
        this.macauIDInfo = macauIDInfo;
    }

    public void setPreviews(ArrayList<byte[]> previews) {
        this.previews = previews;
    }

}
