/*
 * Static helper that builds the PayIdTransferCompleteViewModel by calling
 * PayIDSummaryModule.createViewModel and returns what Preconditions.checkNotNull gives back.
 */
package app.payid.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import payid.PayIdTransferCompleteViewModel;

import com.google.gson.Gson;

public final class PayIDSummaryViewModelProvider implements Factory<PayIdTransferCompleteViewModel> {

    public static PayIdTransferCompleteViewModel provideViewModel(PayIDSummaryModule instance, StorageSession storageSession,
                                                                  ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(
                instance.createViewModel(storageSession,contentApi,rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
