/*
 * Static helper that calls AuthModule.provideFragmentFactory and passes the returned factory
 * through Preconditions.checkNotNull.
 */
package app.authentication.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;

import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel2;

public final class FragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideFragmentFactory(AuthModule instance, PreloginViewModel2 viewModel) {
        // The view model argument is forwarded unchanged to the module method.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

}
