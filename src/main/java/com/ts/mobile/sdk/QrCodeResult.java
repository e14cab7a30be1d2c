/*
 * Carries a scanned QR code string together with its QrCodeFormat. Callers get instances from
 * createQrCodeResult, which hands construction to FieldOps. The setters are protected, so only
 * subclasses or same-package code can fill the two fields.
 */
package com.ts.mobile.sdk;

import tm.FieldOps;

public abstract class QrCodeResult {

    public static String __tarsusInterfaceName = "QrCodeResult";

    private String mQrCode;
    private QrCodeFormat mQrCodeFormat;

    public static QrCodeResult createQrCodeResult(String qrCode, QrCodeFormat qrCodeFormat) {
        return FieldOps.createQrCodeResult(qrCode, qrCodeFormat);
    }

	
    public String getQrCode() {
        return mQrCode;
    }

    public QrCodeFormat getQrCodeFormat() {
        return mQrCodeFormat;
    }


    protected void setQrCode(String qrCode) {
        this.mQrCode = qrCode;
    }
    protected void setQrCodeFormat(QrCodeFormat qrCodeFormat) {
        this.mQrCodeFormat = qrCodeFormat;
    }
}
