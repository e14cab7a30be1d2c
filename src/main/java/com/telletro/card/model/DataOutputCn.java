/*
 * Gathers previews, a list of encrypted file path strings and a CnGen2Info for one result. Unlike
 * the 2018 and list variants, it does not extend DataOutput.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutputCn {
    private ArrayList<byte[]> previews = new ArrayList<>();
    private ArrayList<String> encryptedFilePaths;
    private CnGen2Info        cnGen2Info;

    /**
     * A null argument clears the earlier previews, and the null is then stored as the only entry
     * of the new list.
     */
    public void appendPreview(byte[] preview) {
        if (preview == null) {
            previews = new ArrayList<>();
        }
        previews.add(preview);
    }

    public CnGen2Info getCnGen2Info() {
        return cnGen2Info;
    }

    public ArrayList<String> getEncryptedFilePaths() {
        return encryptedFilePaths;
    }

    public ArrayList<byte[]> getPreviews() {
        return previews;
    }

    public void setCnGen2Info(CnGen2Info cnGen2Info) {
        this.cnGen2Info = cnGen2Info;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths) {
        this.encryptedFilePaths = encryptedFilePaths;
    }

    public void setPreviews(ArrayList<byte[]> previews) {
        this.previews = previews;
    }

}
