/*
 * Creates a CardActivationViewModel from five services by calling
 * OtpViewModelModule.provideOtpViewModel. CardPinFlowFragmentViewModelFactory takes a model of
 * this type as its input.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class CardPinFlowViewModelFactory implements d_2<CardActivationViewModel> {
    /**
     * Builds CardActivationViewModel through OtpViewModelModule.provideOtpViewModel, forwarding
     * the five services in order. The result and a looked-up string go to Preconditions.checkNotNull.
     */
    public static CardActivationViewModel proxyProvideCardPinFlowViewModel(OtpViewModelModule instance, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStorage, RulesManager rulesManager) {
        // The parameter order here must follow provideOtpViewModel's, with keyValueStorage fourth
        // and rulesManager last. A null instance throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideOtpViewModel(authService, storageSession, contentApi, keyValueStorage, rulesManager), StringIndexer._getString("4274"));
    }
}
