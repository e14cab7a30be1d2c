/*
 * Provides the same preview and encrypted-path storage as DataOutput2018, as another DataOutput
 * subclass.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutputList extends DataOutput {
    private ArrayList<byte[]> previews = new ArrayList<>();
    private ArrayList<String>  encryptedFilePaths;

    /**
     * A null argument resets the list to a new one holding only that null, losing earlier
     * previews.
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

    /**
     * Returns the stored list itself, so a caller's edits change this object's previews.
     */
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
