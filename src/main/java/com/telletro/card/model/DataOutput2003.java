/*
 * Collects preview byte arrays along with strings for three card files labelled by angle, plus
 * metadata and a live-file string, on top of whatever DataOutput holds.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutput2003 extends DataOutput {
    /**
     * The list starts empty so appendPreview can add to it without a setter call first; after
     * setPreviews(null), appending a non-null preview throws NullPointerException.
     */
    private ArrayList<byte[]> previews = new ArrayList<>();
    private String            cardFileDeg335;
    private String            cardFileDeg320;
    private String            cardFileDeg0;
    private String metadata;
    private String liveFile;

    /**
     * A null preview replaces the list with a new one before the add, so earlier previews are
     * dropped and the list then holds just that null entry.
     */
    public void appendPreview(byte[] preview) {
        if (preview == null) {
            previews = new ArrayList<>();
        }
        previews.add(preview);
    }

    public String getCardFileDeg0() {
        return cardFileDeg0;
    }

    public String getCardFileDeg320() {
        return cardFileDeg320;
    }

    public String getCardFileDeg335() {
        return cardFileDeg335;
    }

    public String getLiveFile() {
        return liveFile;
    }

    public String getMetadata() {
        return metadata;
    }

    /**
     * Returns the stored list rather than a copy, so a caller's edits show up here.
     */
    public ArrayList<byte[]> getPreviews() {
        return previews;
    }

    public void setCardFileDeg0(String cardFileDeg0) {
        this.cardFileDeg0 = cardFileDeg0;
    }

    public void setCardFileDeg320(String cardFileDeg320) {
        this.cardFileDeg320 = cardFileDeg320;
    }

    public void setCardFileDeg335(String cardFileDeg335) {
        this.cardFileDeg335 = cardFileDeg335;
    }

    public void setLiveFile(String liveFile) {
        this.liveFile = liveFile;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setPreviews(ArrayList<byte[]> previews) {
        this.previews = previews;
    }

}
