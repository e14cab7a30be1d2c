/*
 * Supplies a newly constructed PasswordEnrollmentViewModel and a "FRAGMENT"-qualified
 * ViewModelProvider.Factory around a given PasswordEnrollmentViewModel. The two methods share no
 * state. OdysseyPostLoginCreateUserViewModelFactoryProvider and
 * OdysseyPostLoginCreateUserViewModelProviderFactory each call one of them.
 */
package app.odyssey.di;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PasswordEnrollmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import rules.RulesManager;

import javax.inject.Named;

public class OdysseyPostLoginCreateUserViewModelModule {

        /**
         * Package-private and stateless: every call builds a separate view model, forwarding all
         * nine arguments unchecked in the order received. IdentityCache is written with its full
         * package name instead of an import.
         */
        PasswordEnrollmentViewModel createPostLoginCreateUserViewModel(AuthService idpServer, StorageSession db, ContentApi analyticsEvents,
                                                                       IKeyValueStore storage, RulesManager rulesManger, ServiceApi tokenExchange,
                                                                       app.identity2.IdentityCache identityCache, IdentityServiceApi globalAuthentication
                , ErrorHandler errorHandler) {
            return new PasswordEnrollmentViewModel(idpServer, db, analyticsEvents, storage, rulesManger, tokenExchange, identityCache, globalAuthentication, errorHandler);
        }

        @Named("FRAGMENT")
        ViewModelProvider.Factory provideFragmentViewModelFactory(PasswordEnrollmentViewModel viewModel) {
            return new SingleInstanceViewModelFactory<>(viewModel);
        }
}
