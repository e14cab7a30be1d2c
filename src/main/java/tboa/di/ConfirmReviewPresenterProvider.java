/*
 * Builds the TboaSourceOfFundsViewModel by passing six services to
 * ConfirmReviewFragmentModule.createConfirmReviewPresenter. ConfirmReviewFactoryProvider then
 * wraps the result in the "FRAGMENT" factory.
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import app.payments.tboa.TboaSourceOfFundsViewModel;

public final class ConfirmReviewPresenterProvider implements Factory<TboaSourceOfFundsViewModel> {

    public static TboaSourceOfFundsViewModel proxyProvideConfirmReviewPresenter(
            ConfirmReviewFragmentModule instance, StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, Gson gson, RulesManager rulesManager, IxteNexManager dropManager) {
        // Arguments go to the module in its declared order, Gson before RulesManager and
        // IxteNexManager last. The result is checked with Preconditions.checkNotNull, whose
        // message forbids a null return.
        return Preconditions.checkNotNull(
                instance.createConfirmReviewPresenter(
                        storageSession, contentApi, tboaTransferApi, gson, rulesManager, dropManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
