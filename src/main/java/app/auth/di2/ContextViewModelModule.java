/*
 * Builds MfaOtpViewModel from content, login, context, storage-session and rules collaborators and
 * exposes it to fragments through a ViewModelProvider.Factory that wraps that same instance.
 */
package app.auth.di2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import login.service.LoginService;
import rules.RulesManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.MfaOtpViewModel;

import javax.inject.Named;

/**
 * View Model Module
 */
public class ContextViewModelModule {
    MfaOtpViewModel provideViewModel(ContentApi contentApi, LoginService loginService, Context context,
                                     StorageSession storageSession, RulesManager rulesManager) {
        return new MfaOtpViewModel(contentApi, loginService,context,storageSession,rulesManager);
    }

    /**
     * Because it is qualified FRAGMENT, only injection points that name FRAGMENT receive this
     * factory instead of another ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(MfaOtpViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
