package ekyc.hkid.model;

import com.telletro.card.model.DataOutputList;

/**
 * Result of an HKID 2003 capture: card fields, encrypted file paths, previews and the liveness preview.
 */
public class HkidCardData extends DataOutputList {
    private byte[] livenessPreview;

    public byte[] getLivenessPreview() {
        return livenessPreview;
    }

    public void setLivenessPreview(byte[] livenessPreview) {
        this.livenessPreview = livenessPreview;
    }
}
