/*
 * Static helper that builds the PayIdReviewViewModel by calling
 * PayIDConfirmReviewModule.createViewModel, keeping that method's order with apiConfig before
 * contentApi.
 */
package app.payid.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import core.ApiConfig;
import rules.RulesManager;
import payid.PayIdReviewViewModel;

import com.google.gson.Gson;

public final class PayIDConfirmReviewViewModelProvider implements Factory<PayIdReviewViewModel> {

    public static PayIdReviewViewModel provideViewModel(PayIDConfirmReviewModule instance, StorageSession storageSession, Gson gson,
                                                        RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi) {
        return Preconditions.checkNotNull(
                instance.createViewModel(storageSession,gson,rulesManager, apiConfig, contentApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
