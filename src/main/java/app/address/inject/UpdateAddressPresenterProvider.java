/*
 * Builds the update-address P2pCountryViewModel. It holds CRBUpdateAddressModule and one provider
 * for each of the five services the view model needs: StorageSession, ContentApi, CrbAdhocApi,
 * Gson and RulesManager. Nothing is resolved at construction; get() pulls every dependency and
 * delegates to the module's newUpdateAddressPresenter.
 */
package app.address.inject;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import crb.viewmodel.P2pCountryViewModel;
import app.util3.J0eS.DIct;
import transfer.crbadhoc.api.CrbAdhocApi;
import rules.RulesManager;

import javax.inject.Provider;

public final class UpdateAddressPresenterProvider implements d_2<P2pCountryViewModel> {
    private final Provider<ContentApi> contentApiProvider;
    private final Provider<CrbAdhocApi> crfAdHocApiProvider;
    private final Provider<Gson> gsonProvider;
    private final CRBUpdateAddressModule module;
    private final Provider<RulesManager> rulesManagerProvider;
    private final Provider<StorageSession> storageSessionProvider;

    /**
     * Only stores the module and providers, so each dependency is created or fetched lazily when
     * get() runs.
     */
    public UpdateAddressPresenterProvider(CRBUpdateAddressModule module, Provider<StorageSession> storageSession, Provider<ContentApi> contentApi, Provider<CrbAdhocApi> crfAdHocApi, Provider<Gson> gson, Provider<RulesManager> rulesManager) {
        this.module = module;
        this.storageSessionProvider = storageSession;
        this.contentApiProvider = contentApi;
        this.crfAdHocApiProvider = crfAdHocApi;
        this.gsonProvider = gson;
        this.rulesManagerProvider = rulesManager;
    }

    public static P2pCountryViewModel provideUpdateAddressPresenter(CRBUpdateAddressModule instance, StorageSession storageSession, ContentApi contentApi, CrbAdhocApi crfAdHocApi, Gson gson, RulesManager rulesManager) {
        // The module's result goes through Preconditions.checkNotNull with a message from
        // DIct._getString, which lets callers that already hold the five services skip the
        // providers.
        return Preconditions.checkNotNull(instance.newUpdateAddressPresenter(storageSession, contentApi, crfAdHocApi, gson, rulesManager), DIct._getString("1069"));
    }

    @Override
    public P2pCountryViewModel get() {
        // The providers are resolved in parameter order, storage session first and rules manager
        // last. Because newUpdateAddressPresenter uses new, every call yields a distinct view
        // model.
        return provideUpdateAddressPresenter(this.module, this.storageSessionProvider.get(), this.contentApiProvider.get(), this.crfAdHocApiProvider.get(), this.gsonProvider.get(), this.rulesManagerProvider.get());
    }
}
