/*
 * Builds the TboaPaymentViewModel for the multi-transaction confirm-review screen through
 * ConfirmReviewFragmentModule.createMultiTransConfirmReviewPresenter.
 * MultiTransConfirmReviewFactoryProvider then wraps it under "FRAGMENTMULTI".
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaPaymentViewModel;
import rules.RulesManager;

public final class MultiTransConfirmReviewPresenterProvider implements Factory<TboaPaymentViewModel> {

    public static TboaPaymentViewModel proxyProvideMultiTransConfirmReviewPresenter(
            ConfirmReviewFragmentModule instance, StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, Gson gson, RulesManager rulesManager, IxteNexManager dropManager) {
        // Takes the same six services as ConfirmReviewPresenterProvider, in the same order with
        // Gson before RulesManager. The result is checked with Preconditions.checkNotNull, whose
        // message forbids a null return.
        return Preconditions.checkNotNull(
                instance.createMultiTransConfirmReviewPresenter(
                        storageSession, contentApi, tboaTransferApi, gson,rulesManager, dropManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
