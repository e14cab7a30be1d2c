/*
 * Builds the summary screen's objects: a new QrReceiptLabelBinder from storage, content, rules and
 * Gson services, and a FRAGMENT-qualified ViewModelFactory wrapping a supplied binder.
 */
package app.scanpay.di;

import app.payment.qr2.QrReceiptLabelBinder;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class SummaryModule {

    QrReceiptLabelBinder provideSummaryPresenter(StorageSession storageSession,
                                        ContentApi contentApi, RulesManager rulesManager,
                                        Gson gson) {
        // Here the argument order matches the parameters, unlike TaldaVanModule, which swaps
        // gson and rulesManager.
        return new QrReceiptLabelBinder(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * Takes any QrReceiptLabelBinder, such as the one provideSummaryPresenter returns; each call
     * creates a new ViewModelFactory around it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentBinder(QrReceiptLabelBinder scanQrPresenter){
        return new ViewModelFactory<>(scanQrPresenter);
    }
}
