package app.onboarding;

import androidx.lifecycle.N_2;

import app.onboarding2.DeviceEnrollmentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the "FRAGMENT" N_2.b_2 for flash onboarding setup, wrapping a
 * DeviceEnrollmentViewModel.
 */
public final class FlashOnboardSetupFactoryProvider implements Factory<N_2.b_2> {
    private final FlashOnboardSetupModule module;

    private final Provider<DeviceEnrollmentViewModel> deviceEnrollmentViewModelProvider;

    public FlashOnboardSetupFactoryProvider(FlashOnboardSetupModule module, Provider<DeviceEnrollmentViewModel> deviceEnrollmentViewModelProvider) {
        this.module = module;
        this.deviceEnrollmentViewModelProvider = deviceEnrollmentViewModelProvider;
    }

    /**
     * Queries the view model provider on each call. With an unscoped provider, every factory wraps
     * a newly built view model.
     */
    @Override
    public N_2.b_2 get() {
        return provideFactory(module, deviceEnrollmentViewModelProvider.get());
    }

    public static N_2.b_2 provideFactory(FlashOnboardSetupModule module,
                                         DeviceEnrollmentViewModel deviceEnrollmentViewModel) {
        return Preconditions.checkNotNull(module.provideFlashSetupFactory(deviceEnrollmentViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
