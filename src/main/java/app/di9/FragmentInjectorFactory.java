/*
 * Supplies the FRAGMENT-qualified ViewModelProvider.Factory by wrapping a PaymentMenuViewModel
 * through the module method and checking the result.
 */
package app.di9;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import pay.menu.PaymentMenuViewModel;

public final class FragmentInjectorFactory implements
    d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyProvideFragmentInjectorFactory(ServiceModule instance,
        PaymentMenuViewModel paymentMenuViewModel) {
        // A new factory object wraps the given view model on each call.
        return Preconditions.checkNotNull(instance.provideFragmentInjectorFactory(paymentMenuViewModel),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
