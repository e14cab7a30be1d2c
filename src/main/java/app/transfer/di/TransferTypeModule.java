/*
 * Supplies a PayeeTypeViewModel built from four collaborators and wraps it in a
 * ViewModelProvider.Factory qualified as "FRAGMENT", so the fragment side receives it through that
 * factory.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.payee.PayeeTypeViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class TransferTypeModule {

    /**
     * No CrbAdhocApi is needed here; the four collaborators go straight into the
     * PayeeTypeViewModel constructor in the order received.
     */
    PayeeTypeViewModel provideTransferTypeViewModel(StorageSession storageSession,ContentApi contentApi, RulesManager data, Gson gson) {
        return new PayeeTypeViewModel(storageSession,contentApi,data,gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideTransferTypeFragmentFactory(PayeeTypeViewModel myViewModel) {
        return new ViewModelFactory<>(myViewModel);
    }
}
