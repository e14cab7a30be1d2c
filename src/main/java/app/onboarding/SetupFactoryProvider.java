/*
 * get() resolves one OnboardingViewModel per call from the stored Provider and hands it, with
 * SetupModule, to provideFactory. provideFactory returns provideSetupFactory's result after
 * Preconditions.checkNotNull with a message about null returns.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.OnboardingViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the OnboardingViewModel from its provider in SetupModule's "FRAGMENT" ViewModelProvider.Factory.
 */
public final class SetupFactoryProvider implements Factory<ViewModelProvider.Factory> {
	private final SetupModule module;

	/**
	 * Not resolved in the constructor.
	 */
	private final Provider<OnboardingViewModel> onboardingViewModelProvider;

	public SetupFactoryProvider(SetupModule module, Provider<OnboardingViewModel> onboardingViewModelProvider) {
		this.module = module;
		this.onboardingViewModelProvider = onboardingViewModelProvider;
	}

	@Override
	public ViewModelProvider.Factory get() {
		// Each call asks the Provider again, and the module makes a new factory object.
		return provideFactory(module, onboardingViewModelProvider.get());
	}

	public static ViewModelProvider.Factory provideFactory(SetupModule module,
										 OnboardingViewModel onboardingViewModel) {
		return Preconditions.checkNotNull(module.provideSetupFactory(onboardingViewModel),
				"Cannot return null from a non-@Nullable @Provides method");
	}

}
