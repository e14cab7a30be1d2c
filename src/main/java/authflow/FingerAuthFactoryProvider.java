/*
 * get() resolves one FingerprintViewModel per call and hands it, with FingerAuthModule, to
 * provideFactory. provideFactory returns provideFingerAuthFactory's result after
 * Preconditions.checkNotNull with a message looked up through StringIndexer._getString.
 */
package authflow;

import app.fingerprint.FingerprintViewModel;
import androidx.lifecycle.ViewModelProvider;
import kdkj.strings.StringIndexer;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Produces the "FRAGMENT" ViewModelProvider.Factory for the fingerprint dialog around the view model its provider
 * supplies.
 */
public final class FingerAuthFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final FingerAuthModule module;

    /**
     * Read only inside get(), so constructing this provider builds no view model.
     */
    private final Provider<FingerprintViewModel> fingerprintViewModelProvider;

    public FingerAuthFactoryProvider(FingerAuthModule module, Provider<FingerprintViewModel> fingerprintViewModelProvider) {
        this.module = module;
        this.fingerprintViewModelProvider = fingerprintViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, fingerprintViewModelProvider.get());
    }

    /**
     * Static path for callers already holding the view model; the module returns a new factory
     * object per call.
     */
    public static ViewModelProvider.Factory provideFactory(FingerAuthModule module,
                                         FingerprintViewModel fingerprintViewModel) {
        return Preconditions.checkNotNull(module.provideFingerAuthFactory(fingerprintViewModel),
                StringIndexer._getString("1368"));
    }

}
