/*
 * Static helper that asks an OtaOnboardingModule for its fragment view model factory and passes
 * the result through Preconditions.checkNotNull, with a message that a non-nullable provider must
 * not return null.
 */
package ota.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import onboarding.content.ContentViewModel;

public final class ProvideOnboardingFragmentFactory implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideFragmentFactory(OtaOnboardingModule instance, ContentViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

}
