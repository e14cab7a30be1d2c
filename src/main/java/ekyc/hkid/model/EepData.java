package ekyc.hkid.model;

import com.telletro.card.model.DataOutputList;
import com.telletro.card.model.EepInfo;

/**
 * Result of an Exit-Entry Permit capture: permit fields, encrypted file paths and previews.
 */
public class EepData extends DataOutputList {
    private EepInfo eepInfo;

    public EepInfo getEepInfo() {
        return eepInfo;
    }

    public void setEepInfo(EepInfo eepInfo) {
        this.eepInfo = eepInfo;
    }
}
