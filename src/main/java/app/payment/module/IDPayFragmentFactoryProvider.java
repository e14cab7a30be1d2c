/*
 * Static helper that asks IDPayBaseFragmentModule for the fragment's ViewModelProvider.Factory,
 * passing the view model in, and returns that factory after a null check.
 */
package app.payment.module;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IDPayFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideFragmentFactory(
            IDPayBaseFragmentModule module,
                                                     IDPayBaseFragmentViewModel arg0
    ) {
        // The module's result goes through Preconditions.checkNotNull with a message stating that
        // this provider method may not return null.
        return Preconditions.checkNotNull(
                module.provideFragmentFactory(arg0), "Cannot return null from a non-@Nullable @Provides method");
    }
}
