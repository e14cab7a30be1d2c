/*
 * Package-private builder methods that assemble the MFA OTP view model and the old-device
 * presenter from their services and wrap each in a ViewModelFactory. AuthPresenterFactory calls
 * createAuthPresenter, and AuthFragmentViewModelProviderFactory calls
 * createAuthFragmentViewModelFactory, so a signature change here must be matched in the factory
 * that calls it. No state is kept, and each call makes new objects.
 */
package weltetec.di;

import app.content.ContentApi;
import events.EventBus;
import app.interdiction.ApiService2;
import app.mfa.MfaService;
import app.mfa.otp.MfaOtpViewModel;
import app.mfa.otp.OldDevicePresenter;
import rules.RulesManager;
import app.api.ApiBase;
import features.FeatureFlags;
import identity.IdentityService;
import app.viewmodel.ViewModelFactory;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import javax.inject.Named;

// This auto injection class is to link UI component and presenter type obj
public class AuthModule {

    /**
     * Arguments reach the MfaOtpViewModel constructor unchanged and in the same order, so
     * reordering parameters here reorders what the view model receives.
     */
    MfaOtpViewModel createAuthPresenter(ContentApi contentApi, MfaService mfaService, EventBus eventBus,
                                                    StorageSession session, ApiBase apiBase, Context context,
                                                    IKeyValueStore keyValueStore, CommonErrorHandler commonErrorHandler,
                                                    RulesManager rulesManager, FeatureFlags featureFlag){
        return new MfaOtpViewModel(contentApi, mfaService, eventBus, session, apiBase, context, keyValueStore, commonErrorHandler,
                rulesManager, featureFlag);
    }

    /**
     * The FRAGMENT and OldDevice qualifiers keep this module's two ViewModelProvider.Factory bindings apart. Each
     * wraps its own presenter in a new ViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createAuthFragmentViewModelFactory(MfaOtpViewModel mfaOtpViewModel) {
        return new ViewModelFactory<>(
                mfaOtpViewModel
        );
    }

    @Named("OldDevice")
    ViewModelProvider.Factory createOldDeviceViewModelFactory(OldDevicePresenter oldDevicePresenter) {
        return new ViewModelFactory<>(
                oldDevicePresenter
        );
    }

    /**
     * Builds an OldDevicePresenter from five services in parameter order;
     * createOldDeviceViewModelFactory is the method that wraps such a presenter.
     */
    OldDevicePresenter createOldDevicePresenter(ContentApi contentApi, MfaService mfaService, IdentityService identityService,
                                                StorageSession session, ApiService2 connectivity){
        return new OldDevicePresenter(contentApi, mfaService, identityService, session, connectivity);
    }
}
