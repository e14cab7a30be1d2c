/*
 * Assigns the DashboardView dependency to a PaymentBaseFragment through the static
 * injectDependency, writing the fragment's package-private field directly, which works because
 * both classes share this package.
 */
package com.renvetro.mobile.payment;

import navigation2.DashboardView;

import Yn.b_2;

import androidx.databinding.ViewDataBinding;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public final class PaymentBaseFragmentInjector<P extends CommonBaseViewModel, F extends ViewDataBinding>
        implements b_2<PaymentBaseFragment<P, F>> {

    public static <P extends CommonBaseViewModel, F extends ViewDataBinding> void injectDependency(
            PaymentBaseFragment<P, F> instance, DashboardView injectedDependency) {
        instance.injectedDependency = injectedDependency;
    }

}
