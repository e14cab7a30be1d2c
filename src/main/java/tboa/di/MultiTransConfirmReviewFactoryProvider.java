/*
 * Wraps a TboaPaymentViewModel in the "FRAGMENTMULTI" view model factory of
 * ConfirmReviewFragmentModule, by calling provideMultiTransConfirmReviewFactory on the module
 * instance passed in.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaPaymentViewModel;

public final class MultiTransConfirmReviewFactoryProvider implements Factory<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyProvideMultiTransConfirmReviewFactory(
            ConfirmReviewFragmentModule instance, TboaPaymentViewModel tboaPaymentViewModel) {
        // The returned factory is checked with Preconditions.checkNotNull, whose message says that
        // null may not be returned.
        return Preconditions.checkNotNull(
                instance.provideMultiTransConfirmReviewFactory(tboaPaymentViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
