package ekyc.hkid.model;

import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.DataOutputList;

/**
 * Result of a mainland China ID (gen 2) capture: card fields, encrypted file paths and previews.
 */
public class CnidData extends DataOutputList {
    private CnGen2Info cnGen2Info;

    public CnGen2Info getCnGen2Info() {
        return cnGen2Info;
    }

    public void setCnGen2Info(CnGen2Info cnGen2Info) {
        this.cnGen2Info = cnGen2Info;
    }
}
