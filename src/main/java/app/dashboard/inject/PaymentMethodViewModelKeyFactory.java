/*
 * Produces the ViewModelProvider.Factory for app.payment.viewmodel.PaymentsViewModel by asking
 * ProfileModule for it and refusing a null result.
 */
package app.dashboard.inject;

import app.payment.viewmodel.PaymentsViewModel;
import kdkj.strings.StringIndexer;

public final class PaymentMethodViewModelKeyFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps ProfileModule.provideProfileFragmentFactory's result for the given PaymentsViewModel
     * through dagger.internal.Preconditions.checkNotNull.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(ProfileModule module, PaymentsViewModel presenter) {
        // Because of the cast, a non-Factory result fails with ClassCastException first, while a
        // null passes the cast and then fails in checkNotNull.
        return dagger.internal.Preconditions.checkNotNull((androidx.lifecycle.ViewModelProvider.Factory) module.provideProfileFragmentFactory(presenter), StringIndexer._getString("5696"));
    }
}
