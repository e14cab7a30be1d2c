/*
 * Connects a DeviceEnrollmentViewModel Provider to
 * FlashOnboardSetupModule.provideFlashSetupFactory. get() resolves the view model once per call
 * and forwards it, with the stored module, to provideFactory. provideFactory returns the module's
 * factory after Preconditions.checkNotNull.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.DeviceEnrollmentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the "FRAGMENT" ViewModelProvider.Factory for flash onboarding setup, wrapping a
 * DeviceEnrollmentViewModel.
 */
public final class FlashOnboardSetupFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final FlashOnboardSetupModule module;

    /**
     * Resolved lazily in get() and not in the constructor, so creating this provider does not
     * build the view model.
     */
    private final Provider<DeviceEnrollmentViewModel> deviceEnrollmentViewModelProvider;

    public FlashOnboardSetupFactoryProvider(FlashOnboardSetupModule module, Provider<DeviceEnrollmentViewModel> deviceEnrollmentViewModelProvider) {
        this.module = module;
        this.deviceEnrollmentViewModelProvider = deviceEnrollmentViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call reads the Provider again and gets a new factory object from the module.
        return provideFactory(module, deviceEnrollmentViewModelProvider.get());
    }

    /**
     * Usable without Providers when the view model is already at hand.
     */
    public static ViewModelProvider.Factory provideFactory(FlashOnboardSetupModule module,
                                         DeviceEnrollmentViewModel deviceEnrollmentViewModel) {
        return Preconditions.checkNotNull(module.provideFlashSetupFactory(deviceEnrollmentViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
