/*
 * Static helper that builds the CrossBorderPaymentPage by calling
 * CrbSummaryModule.createSummaryViewModel and returns what Preconditions.checkNotNull gives back.
 */
package app.address.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrossBorderPaymentPage;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import com.google.gson.Gson;

public final class CrbSummaryViewModelProvider implements Factory<CrossBorderPaymentPage> {
    public static CrossBorderPaymentPage provideViewModel(CrbSummaryModule instance, StorageSession storageSession,
                                                          ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return Preconditions.checkNotNull(
                instance.createSummaryViewModel(storageSession,contentApi,rulesManager,gson), StringIndexer._getString("709"));
    }
}
