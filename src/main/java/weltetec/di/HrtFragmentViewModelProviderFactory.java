/*
 * Dependency-injection factory holding the HrtFragmentModule and a Provider of
 * HrtFragmentPresenter. get() resolves a presenter, and the static provide method asks the module
 * for a new ViewModelFactory around it, passing the result through Preconditions.checkNotNull.
 */
package weltetec.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.mfa.otp.HrtFragmentPresenter;

import javax.inject.Provider;

/**
 * Supplies the FRAGMENT-qualified ViewModelProvider.Factory by passing a presenter to HrtFragmentModule.
 */
public final class HrtFragmentViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final HrtFragmentModule module;
    private final Provider<HrtFragmentPresenter> hrtFragmentPresenterProvider;

    private HrtFragmentViewModelProviderFactory(HrtFragmentModule module, Provider<HrtFragmentPresenter> hrtFragmentPresenterProvider) {
        this.module = module;
        this.hrtFragmentPresenterProvider = hrtFragmentPresenterProvider;
    }

    public static ViewModelProvider.Factory provideHrtFragmentViewModelFactory(HrtFragmentModule instance, HrtFragmentPresenter hrtFragmentPresenter) {
        return Preconditions.checkNotNull(instance.createHrtFragmentViewModelFactory(hrtFragmentPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Nothing is cached, so each call wraps whatever presenter the provider returns in a new
        // factory.
        return provideHrtFragmentViewModelFactory(module, hrtFragmentPresenterProvider.get());
    }
}
