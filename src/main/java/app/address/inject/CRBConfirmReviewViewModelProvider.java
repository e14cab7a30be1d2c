/*
 * Static helper that builds the CrbTransferViewModel through
 * CRBConfirmReviewModule.createConfirmReviewViewModel and passes the result through
 * Preconditions.checkNotNull with a StringIndexer message.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbTransferViewModel;
import core.ApiConfig;
import rules.RulesManager;
import kdkj.strings.StringIndexer;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

public final class CRBConfirmReviewViewModelProvider implements Factory<CrbTransferViewModel> {
    public static CrbTransferViewModel provideViewModel(CRBConfirmReviewModule instance, StorageSession storageSession,
                                                                   ContentApi contentApi, Gson gson, RulesManager rulesManager, ApiConfig apiConfig,
                                                                   TransferService transferService, CrbAdhocApi crbAdhocApi) {
        // The arguments follow the module method's order (contentApi before gson), not the
        // CrbTransferViewModel constructor's order, which the module reorders itself.
        return Preconditions.checkNotNull(
                instance.createConfirmReviewViewModel(storageSession, contentApi,gson,
                        rulesManager, apiConfig, transferService, crbAdhocApi), StringIndexer._getString("785"));
    }
}
