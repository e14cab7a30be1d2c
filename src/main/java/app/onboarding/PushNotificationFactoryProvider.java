/*
 * get() resolves one SecurityViewModel per call from the stored Provider and hands it, with
 * PushNotificationModule, to provideFactory. provideFactory returns
 * providePushNotificationFactory's result after Preconditions.checkNotNull with a message about
 * null returns.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.SecurityViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the "FRAGMENT" ViewModelProvider.Factory that PushNotificationModule builds around a SecurityViewModel.
 */
public final class PushNotificationFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final PushNotificationModule module;

    /**
     * Read lazily in get(); the constructor only stores it.
     */
    private final Provider<SecurityViewModel> securityViewModelProvider;

    public PushNotificationFactoryProvider(PushNotificationModule module, Provider<SecurityViewModel> securityViewModelProvider) {
        this.module = module;
        this.securityViewModelProvider = securityViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, securityViewModelProvider.get());
    }

    /**
     * Static path for callers already holding a SecurityViewModel; each call gets a new factory
     * object from the module.
     */
    public static ViewModelProvider.Factory provideFactory(PushNotificationModule module,
                                         SecurityViewModel securityViewModel) {
        return Preconditions.checkNotNull(module.providePushNotificationFactory(securityViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
