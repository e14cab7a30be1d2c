/*
 * Holds a compact form of QR payment data under short JSON keys such as cur, sum, bank and crc.
 * Callers fill it with setters and read most values back through getters, while Gson maps each
 * field by its annotation.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompactQrData {

    @SerializedName("cur")
    @Expose
    private String cur;
    /**
     * The amount is kept as text, so no number parsing or rounding happens here.
     */
    @SerializedName("sum")
    @Expose
    private String sum;

    @SerializedName("bank")
    @Expose
    private String bank;

    /**
     * Gson binds the key isRqQR straight to this field. The accessors follow the boolean bean
     * pattern as isRqQR and setRqQR.
     */
    @SerializedName("isRqQR")
    @Expose
    private boolean isRqQR;

    public String getCrc() {
        return crc;
    }

    @SerializedName("crc")
    @Expose
    private String crc;

    @SerializedName("qrType")
    @Expose
    private String qrType;

    @SerializedName("qrID")
    @Expose
    private String qrID;


    public String getBank() {
        return bank;
    }

    public String getQrID() {
        return qrID;
    }

    public String getQrType() {
        return qrType;
    }

    public String getSum() {
        return sum;
    }

    public boolean isRqQR() {
        return isRqQR;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setQrID(String qrID) {
        this.qrID = qrID;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public void setRqQR(boolean rqQR) {
        isRqQR = rqQR;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
