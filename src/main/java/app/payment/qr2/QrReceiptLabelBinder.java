/*
 * Fills a PaymentDataState with the text for the scan-QR result and receipt screen whenever the
 * parent calls onPaymentDataBuilt. Each label is looked up by key in the inherited contentMap
 * under the section returned by getScreenKey. A missing entry falls back to a default constant.
 * Most labels go through getLabel and use DefaultStrings.DEFAULT_VALUE, while two error
 * descriptions use Defaults.FALLBACK_VALUE directly.
 */
package app.payment.qr2;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.payment.scan.PreLoginScanPayViewModel;

import app.content.ContentApi;

import constants.PaymentConstants;

import rules.RulesManager;

import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.google.gson.Gson;

public class QrReceiptLabelBinder extends PreLoginScanPayViewModel {

    /**
     * The content section that every lookup in this class uses. A subclass can change the section
     * by overriding getScreenKey.
     */
    private String screenKey = "SnP_ScanQR_700";

    public QrReceiptLabelBinder(StorageSession storageSession, ContentApi contentApi, RulesManager labelMaker, Gson gson) {
        super(storageSession, contentApi, labelMaker, gson);

    }


    @Override
    protected void onPaymentDataBuilt(PaymentDataState data) {
        data.setDoneLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_Done"));
        data.setTxnSuccessfulHeader(
                getLabel(getScreenKey(), "Hdr_SnP_ScanQR_700_Txn_Successful"));
        data.setTxnInProcessHeader(
                getLabel(getScreenKey(), "Hdr_SnP_ScanQR_700_Txn_InProcess"));

        data.setTransferUnsuccessfulHeader(
                getLabel(getScreenKey(), "Hdr_SnP_ScanQR_700_PaymentUnsuccess"));
        data.setTxnDeclinedHeader(
                getLabel(getScreenKey(), "Hdr_SnP_ScanQR_700_Txn_Declined"));
        data.setSdnHitHeader(
                getLabel(getScreenKey(), "Hdr_SnP_ScanQR_700_SDNHit"));
        data.setAtLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_at"));
        data.setTransactionIdLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TransID"));
        data.setFromLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_From"));
        // The masked-symbol key uses a PayNow name but is still looked up in this class's section.
        data.setMaskedSymbolText(
                getLabel(getScreenKey(), "Txt_PayNow_From_MaskedSymbol"));
        data.setCustomerPanLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_CustomerPAN"));
        data.setMerchantNameLocationLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_MerchantNameLocation"));
        data.setAcquirerNameLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_AcqInsName"));
        data.setMerchantPanLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_MerchantPAN"));
        data.setTerminalIdLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TermID"));
        data.setTransactionDateTimeLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TransDateTime"));
        data.setRetrievalReferenceLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_RetrievalRefNum"));
        data.setInvoiceNumberLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_InvoiceNumber"));
        data.setTransactionAmountLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TxnAmt"));
        data.setTipsLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_Tips"));
        data.setTipsPercentageLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TipsPercentage"));
        data.setTransactionTypeLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TxnType"));
        data.setTotalDebitAmountLabel(
                getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_TotalDebitAmt"));
        data.setPaymentFailedText(
                getLabel(getScreenKey(), "Txt_SnP_ScanQR_700_PmtFail"));
        // The key spellings ("GenricErro", "ErrCitiPhoneBanking") must match the content entries
        // exactly. If they differ, the default text is shown.
        data.setGenericErrorText(getLabel(getScreenKey(), "Txt_SnP_ScanQR_700_GenricErro"));
        data.setErrorDescription1(getLabel(getScreenKey(), "Txt_SnP_ScanQR_700_ErrDesc1"));
        data.setPhoneBankingLabel(getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_ErrCitiPhoneBanking"));
        data.setErrorDescription2(getLabel(getScreenKey(), "Txt_SnP_ScanQR_700_ErrDesc2"));
        data.setErrorDescription3(getLabel(getScreenKey(), "Txt_SnP_ScanQR_700_ErrDesc3"));
        // ErrDesc4 and ErrDesc5 skip getLabel and fall back to Defaults.FALLBACK_VALUE. When these
        // entries are missing, their text can therefore differ from the other labels.
        data.setErrorDescription4(PaymentUtils.getMapValueOrDefault(getScreenKey(), "Txt_SnP_ScanQR_700_ErrDesc4", contentMap, PaymentConstants.Defaults.FALLBACK_VALUE));
        data.setErrorDescription5(PaymentUtils.getMapValueOrDefault(getScreenKey(), "Txt_SnP_ScanQR_700_ErrDesc5", contentMap, PaymentConstants.Defaults.FALLBACK_VALUE));
        data.setShareTransactionLabel(getLabel(getScreenKey(), "Lbl_SnP_ScanQR_700_Sharetransaction"));

    }

    public String getScreenKey() {
        // Every lookup in onPaymentDataBuilt goes through this getter, so all labels follow
        // whatever section it returns.
        return screenKey;
    }

    /** The content entry key under section, or the default text when it is absent. */
    private String getLabel(String section, String key) {
        // Reads contentMap, which is inherited from the parent, and returns
        // DefaultStrings.DEFAULT_VALUE when the key is absent under the section.
        return PaymentUtils.getMapValueOrDefault(section, key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }
}
