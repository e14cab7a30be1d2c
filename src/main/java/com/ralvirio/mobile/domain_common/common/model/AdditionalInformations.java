/*
 * A plain holder of two optional remark strings: each setter stores its argument unchanged and
 * each getter returns it, null until set.
 */
package com.ralvirio.mobile.domain_common.common.model;

/**
 * Free-text remarks attached to a transaction.
 */
public class AdditionalInformations {

    private String remarks1;
    private String remarks4;

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }
}
