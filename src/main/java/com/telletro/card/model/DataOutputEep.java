/*
 * Gathers previews, encrypted file path strings and an EepInfo without extending DataOutput; the
 * path list and the info stay null until they are set.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutputEep {
    private ArrayList<byte[]> previews = new ArrayList<>();
    private ArrayList<String>  encryptedFilePaths;
    private EepInfo eepInfo;

    /**
     * Passing null swaps in a new list, discarding previous previews, and the null becomes its
     * first entry.
     */
    public void appendPreview(byte[] preview) {
        if (preview == null) {
            previews = new ArrayList<>();
        }
        previews.add(preview);
    }

    public EepInfo getEepInfo() {
        return eepInfo;
    }

    public ArrayList<String> getEncryptedFilePaths() {
        return encryptedFilePaths;
    }

    public ArrayList<byte[]> getPreviews() {
        return previews;
    }

    public void setEepInfo(EepInfo eepInfo) {
        this.eepInfo = eepInfo;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths) {
        this.encryptedFilePaths = encryptedFilePaths;
    }

    public void setPreviews(ArrayList<byte[]> previews) {
        this.previews = previews;
    }

}
