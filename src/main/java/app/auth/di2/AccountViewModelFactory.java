/*
 * Builds SaveUserIdViewModel through AccountViewModelModule2, so the module, not this class,
 * decides how its six collaborators reach the constructor.
 */
package app.auth.di2;

import app.api.ServiceApi;
import app.biometric.api.EnrollmentLoginApi;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;
import com.google.gson.Gson;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [SaveUserIdViewModel]
 */
public final class AccountViewModelFactory implements Factory<SaveUserIdViewModel> {
    /**
     * Parameters go unchanged and in order to provideViewModel, so any change to that method's
     * signature must be made here too, and the call is wrapped in Preconditions.checkNotNull.
     */
    public static SaveUserIdViewModel provide(AccountViewModelModule2 instance, ContentApi contentApi, IKeyValueStore iKeyValueStore, EnrollmentLoginApi enrollmentLoginApi, RulesManager rulesManager, Gson gson, ServiceApi serviceApi) {
        return Preconditions.checkNotNull(instance.provideViewModel(contentApi,iKeyValueStore,enrollmentLoginApi,rulesManager,gson,serviceApi), StringIndexer._getString("4252"));
    }
}
