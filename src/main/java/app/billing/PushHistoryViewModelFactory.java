/*
 * Builds a ReceiptContext from the content API and rules manager. It also wraps a given
 * ReceiptContext in a SingleInstanceViewModelFactory for use as a ViewModelProvider.Factory, so
 * the context must exist before its factory is made.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class PushHistoryViewModelFactory {
    ReceiptContext createHistoryStore(
            ContentApi apiResponse,
            RulesManager rulesManager) {
        return new ReceiptContext(apiResponse, rulesManager);
    }
    ViewModelProvider.Factory createHistoryProviderFactory(ReceiptContext packageHistoryViewModel) {
        return new SingleInstanceViewModelFactory<>(packageHistoryViewModel);
    }

}
