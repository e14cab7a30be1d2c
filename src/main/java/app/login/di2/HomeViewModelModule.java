/*
 * Builds the view-model factory qualified as "Home" from fifteen providers, one per login screen
 * view model, each stored in an ordered map under its class. The map holds providers rather than
 * instances, so building the factory creates no view model. MapViewModelFactory receives the
 * finished map.
 */
package app.login.di2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel.ImprovedAuthViewModel;
import com.renvetro.mobile.pt3.odyssey4.login.viewmodel.LoginHomeFragmentViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;

import app.auth.content.AuthContentViewModel;
import app.auth.content.MapViewModelFactory;
import app.oblavo.viewmodel.EmptyContentViewModel;
import app.oblavo.viewmodel.OblavoAuthViewModel;
import app.oblavo.viewmodel.OblavoCancelViewModel;
import app.prelogin3.AuthenticationViewModel;
import app.registration.viewmodel.OnboardingViewModel;
import app.registration.viewmodel.PasswordValidationViewModel;
import app.registration.viewmodel.RegistrationTooltipViewModel;
import app.repository.PreloginViewModel;
import app.telletro.viewmodel.TelletroAuthResultViewModel;
import factory.BaseAmountEntryUseCase;
import syrotra.viewmodel.SyroTraViewModel;

/**
 * The "Home" view-model factory of the odyssey login screens (login home, zero-auth, Transmit,
 * reset and registration sheets): one provider per screen view model.
 */
public final class HomeViewModelModule {

    /**
     * The Named qualifier lets an injection point pick this factory from among other
     * ViewModelProvider.Factory bindings. Every parameter is a javax.inject Provider, so a view
     * model is created only when its provider's get is called.
     */
    @Named("Home")
    ViewModelProvider.Factory provideHomeViewModelFactory(
            Provider<LoginHomeFragmentViewModel> loginHome,
            Provider<FingerprintViewModel> fingerprint,
            Provider<BaseAmountEntryUseCase> zeroAuth,
            Provider<PreloginViewModel> prelogin,
            Provider<AuthContentViewModel> authContent,
            Provider<OnboardingViewModel> onboarding,
            Provider<PasswordValidationViewModel> passwordValidation,
            Provider<RegistrationTooltipViewModel> registrationTooltip,
            Provider<ImprovedAuthViewModel> improvedAuth,
            Provider<OblavoAuthViewModel> oblavoAuth,
            Provider<EmptyContentViewModel> emptyContent,
            Provider<OblavoCancelViewModel> oblavoCancel,
            Provider<TelletroAuthResultViewModel> telletroAuthResult,
            Provider<SyroTraViewModel> syroTra,
            Provider<AuthenticationViewModel> authentication) {
        // LinkedHashMap keeps entries in the order they are put below. Putting the same class a
        // second time would replace its earlier provider rather than add a new entry.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        put(creators, LoginHomeFragmentViewModel.class, loginHome);
        put(creators, FingerprintViewModel.class, fingerprint);
        // BaseAmountEntryUseCase is paired here with the zeroAuth provider. It can be a key only
        // because put's signature requires a ViewModel subtype.
        put(creators, BaseAmountEntryUseCase.class, zeroAuth);
        put(creators, PreloginViewModel.class, prelogin);
        put(creators, AuthContentViewModel.class, authContent);
        put(creators, OnboardingViewModel.class, onboarding);
        put(creators, PasswordValidationViewModel.class, passwordValidation);
        put(creators, RegistrationTooltipViewModel.class, registrationTooltip);
        put(creators, ImprovedAuthViewModel.class, improvedAuth);
        put(creators, OblavoAuthViewModel.class, oblavoAuth);
        put(creators, EmptyContentViewModel.class, emptyContent);
        put(creators, OblavoCancelViewModel.class, oblavoCancel);
        put(creators, TelletroAuthResultViewModel.class, telletroAuthResult);
        put(creators, SyroTraViewModel.class, syroTra);
        put(creators, AuthenticationViewModel.class, authentication);
        return new MapViewModelFactory(creators);
    }

    /**
     * put's parameters do not tie the class to the provider's type, so each call must pair a class
     * with the provider of that same class. The cast is unchecked and erased at runtime. It holds
     * because a provider only hands values out, and each of those values is a ViewModel subtype.
     */
    @SuppressWarnings("unchecked")
    private static void put(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators,
                            Class<? extends ViewModel> type, Provider<? extends ViewModel> provider) {
        creators.put(type, (Provider<ViewModel>) provider);
    }
}
