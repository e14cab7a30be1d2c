/*
 * Holds the content ids for the QR review form labels and resolves them to text from contentMap
 * under the "SnP_ScanQR_700" screen key. Callers fetch an id through its getter and pass it to
 * getLabel, which also accepts any other key.
 */
package app.payment.scan;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import constants.PaymentConstants;

import rules.RulesManager;

import com.google.gson.Gson;

import paynow.viewmodel.PayNow700ViewModel;

public class ScanQrLabelsViewModel extends PayNow700ViewModel {

    /**
     * Fixed content ids assigned once in the constructor; each getter returns one of them
     * unchanged.
     */
    private final String paymentReferenceJompayKey;
    private final String promoCodeKey;
    private final String recipientReferenceKey;
    private final String referenceNumber1Key;
    private final String referenceNumber2Key;
    private final String duitNowMessageKey;
    private final String transferPurposeKey;
    private final String residencyStatusKey;

    /**
     * Screen key used for every getLabel lookup, so an id needs an entry under this screen to
     * resolve to anything but the fallback.
     */
    private final String screenId = "SnP_ScanQR_700";

    public ScanQrLabelsViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager ruleConfig, Gson gson) {
        super(storageSession, contentApi, ruleConfig, gson);
        paymentReferenceJompayKey = "Txt_SnP_ScanQR_700_PaymentReferenceJompay";
        recipientReferenceKey = "Txt_SnP_ScanQR_700_RecipientReference";
        referenceNumber1Key = "Txt_SnP_ScanQR_700_ReferenceNumber1";
        referenceNumber2Key = "Txt_SnP_ScanQR_700_ReferenceNumber2";
        promoCodeKey = "Txt_SnP_ScanQR_700_PromoCode";
        duitNowMessageKey = "Txt_SnP_ScanQR_700_DuitNowTransferMessage";
        transferPurposeKey = "Txt_SnP_ScanQR_700_PurposeofTransfer";
        residencyStatusKey = "Txt_SnP_ScanQR_700_YourResidencyStatus";
    }

    public String getPaymentReferenceJompayKey() {
        return paymentReferenceJompayKey;
    }

    public String getPromoCodeKey() {
        return promoCodeKey;
    }

    public String getRecipientReferenceKey() {
        return recipientReferenceKey;
    }

    public String getReferenceNumber1Key() {
        return referenceNumber1Key;
    }

    public String getReferenceNumber2Key() {
        return referenceNumber2Key;
    }

    public String getResidencyStatusKey() {
        return residencyStatusKey;
    }


    /**
     * Accepts any key, not only the ids above. An absent key yields whatever getMapValueOrDefault
     * returns with the default constant as the fallback.
     */
    public String getLabel(String key) {
        return PaymentUtils.getMapValueOrDefault(screenId, key, contentMap, PaymentConstants.Defaults.DEFAULT);
    }

    public String getDuitNowMessageKey() {
        return duitNowMessageKey;
    }

    public String getTransferPurposeKey() {
        return transferPurposeKey;
    }
}
