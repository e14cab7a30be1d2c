package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import androidx.lifecycle.N_2;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class PushHistoryViewModelFactory {
    ReceiptContext createHistoryStore(
            ContentApi apiResponse,
            RulesManager rulesManager) {
        return new ReceiptContext(apiResponse, rulesManager);
    }
    N_2.b_2 createHistoryProviderFactory(ReceiptContext packageHistoryViewModel) {
        return new SingleInstanceViewModelFactory<>(packageHistoryViewModel);
    }

}
