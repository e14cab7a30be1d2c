/*
 * Static helper that builds the PayIdEnterAmountViewModel by calling
 * PayIDEnterAmountModule.createViewModel with six dependencies in that method's order, and returns
 * the checked result.
 */
package app.payid.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import ixtenex.IxteNexManager;
import core.ApiConfig;
import rules.RulesManager;
import payid.PayIdEnterAmountViewModel;

import com.google.gson.Gson;

public final class PayIDEnterAmountViewModelProvider implements Factory<PayIdEnterAmountViewModel> {

    public static PayIdEnterAmountViewModel provideViewModel(PayIDEnterAmountModule instance, StorageSession storageSession, ContentApi contentApi,
                                                             ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return Preconditions.checkNotNull(
                instance.createViewModel(storageSession,contentApi,apiConfig,gson, rulesManager, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
