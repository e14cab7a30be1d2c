/*
 * Injector that writes the given DashboardView straight into a PaymentEntryFragment's
 * mNavigationController field, with no checks.
 */
package app.inject3;

import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;

import navigation2.DashboardView;

public final class PaymentEntryFragmentInjector implements Yn.b_2<PaymentEntryFragment> {
    public static void injectMembers(PaymentEntryFragment instance, DashboardView navigationController) {
        instance.mNavigationController = navigationController;
    }
}
