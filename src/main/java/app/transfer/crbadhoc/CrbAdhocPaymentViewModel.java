/*
 * Payment view model that adds one content lookup to PayViewModel: getTextOrDefault reads a page's
 * string by key from the loaded content, falling back to the shared default string.
 */
package app.transfer.crbadhoc;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;
import rules.RulesManager;

import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.google.gson.Gson;

public class CrbAdhocPaymentViewModel extends PayViewModel {

    public CrbAdhocPaymentViewModel(StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager rulesApi) {
        // The parent takes the rules manager before gson.
        super(storageSession, contentApi, rulesApi, gson);
    }

    public String getTextOrDefault(String page, String key) {
        return PaymentUtils.getMapValueOrDefault(page, key, content, PaymentConstants.DefaultStrings.defaultValue);
    }

}
