/*
 * Adds nothing to PaymentViewModel: its constructor takes the same five dependencies in another
 * order and passes them up unchanged.
 */
package app.payments.viewmodel;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;

import com.google.gson.Gson;

public class DradeLinDefaultViewModel extends PaymentViewModel {

    public DradeLinDefaultViewModel(RulesManager rulesManager, Gson gson, StorageSession storageSession, ContentApi contentApi, PaymentsApi paymentsApi) {
        super(rulesManager, gson, storageSession, contentApi, paymentsApi);
    }
}
