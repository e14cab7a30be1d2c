/*
 * Wraps a QrCodeResult as an InputResponseType so that a scan outcome can be returned as input.
 * createScanQrCodeInput hands construction to AlertUtils, and the public setter allows the result
 * to be replaced afterwards.
 */
package com.ts.mobile.sdk;

import tm.AlertUtils;

/**
 * Response to a request to scan a QR code.
 */

public abstract class ScanQrCodeInput extends InputResponseType {

    public static String __tarsusInterfaceName = "ScanQrCodeInput";

    private QrCodeResult mQrCodeResult;


    public static ScanQrCodeInput createScanQrCodeInput(QrCodeResult qrCodeResult) {
        return AlertUtils.createScanQrCodeInput(qrCodeResult);
    }

    public QrCodeResult getQrCodeResult() {
        return mQrCodeResult;
    }

    public void setQrCodeResult(QrCodeResult qrCodeResult) {
        this.mQrCodeResult = qrCodeResult;
    }
}
