/*
 * Keeps preview byte arrays and a list of encrypted file path strings alongside what DataOutput
 * holds; the path list stays null until setEncryptedFilePaths runs.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutput2018 extends DataOutput {
    private ArrayList<byte[]> previews = new ArrayList<>();
    private ArrayList<String> encryptedFilePaths;

    /**
     * A null argument drops all earlier previews and leaves the new list holding that single null.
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

    public ArrayList<byte[]> getPreviews() {
        return previews;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths) {
        this.encryptedFilePaths = encryptedFilePaths;
    }

    public void setPreviews(ArrayList<byte[]> previews) {
        this.previews = previews;
    }


}
