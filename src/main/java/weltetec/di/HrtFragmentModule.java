/*
 * Builds the HRT fragment presenter from seven services and wraps it in a FRAGMENT-named
 * ViewModelFactory. HrtPresenterFactory calls createHrtFragmentPresenter, and
 * HrtFragmentViewModelProviderFactory calls createHrtFragmentViewModelFactory, so both must follow
 * any signature change here.
 */
package weltetec.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import app.mfa.otp.HrtFragmentPresenter;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;

import javax.inject.Named;

public class HrtFragmentModule {
    /**
     * Arguments reach the HrtFragmentPresenter constructor in the same order, so reordering
     * parameters changes what the presenter receives.
     */
    HrtFragmentPresenter createHrtFragmentPresenter(HrtManager hrtManager, EventBus eventBus, StorageSession session,
                                                    IKeyValueStore iKeyValueStore, ContentApi contentSource, CommonErrorHandler commonErrorHandler,
                                                    RulesManager configuration){
        return new HrtFragmentPresenter(hrtManager, eventBus, session, iKeyValueStore,
                contentSource, commonErrorHandler, configuration);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory createHrtFragmentViewModelFactory(HrtFragmentPresenter hrtFragmentPresenter) {
        return new ViewModelFactory<>(
                hrtFragmentPresenter
        );
    }
}
