/*
 * Supplies the amount-entry LorviLinAmountViewModel and the @Named("FRAGMENT")
 * ViewModelProvider.Factory wrapping it. EnterAmountViewModelFactory uses the first method and
 * EnterAmountProviderFactory uses the second.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lorvilin.payee.LorviLinAmountViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import core.ApiConfig;
import rules.RulesManager;

public class LorviLinEnterAmountModule {

    /**
     * All eight dependencies reach the LorviLinAmountViewModel constructor in the order received.
     * This signature, that constructor and EnterAmountViewModelFactory.provideInstance must
     * therefore change together.
     */
    LorviLinAmountViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig,
                               ILorviLinRepository iLorviLinRepository,
                               Gson gson, RulesManager rulesManager,
                               IxteNexManager ixteNexManager, CommonErrorHandler commonErrorHandler) {
        return new LorviLinAmountViewModel(storageSession, contentApi, apiConfig,iLorviLinRepository,gson,rulesManager,
                ixteNexManager, commonErrorHandler);
    }

    /**
     * Builds a new ViewModelFactory around the given view model on every call.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(LorviLinAmountViewModel viewModel) {
        return new ViewModelFactory<LorviLinAmountViewModel>(viewModel);
    }
}
