package ekyc.hkid.model;

import com.telletro.card.model.DataOutput2018;

/**
 * Result of an HKID 2018 capture: card fields, encrypted file paths, both previews and the liveness preview.
 */
public class HkidCardV2Data extends DataOutput2018 {
    private byte[] livenessPreview;

    public byte[] getLivenessPreview() {
        return livenessPreview;
    }

    public void setLivenessPreview(byte[] livenessPreview) {
        this.livenessPreview = livenessPreview;
    }
}
