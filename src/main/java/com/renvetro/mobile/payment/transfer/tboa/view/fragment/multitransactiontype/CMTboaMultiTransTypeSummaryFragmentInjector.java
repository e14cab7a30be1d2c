/*
 * Assigns a ViewModelProvider.Factory to the summary fragment's viewModelFactory field in one
 * direct write, and being static it needs no injector instance to be called.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import androidx.lifecycle.ViewModelProvider;

public final class CMTboaMultiTransTypeSummaryFragmentInjector implements Yn.b_2<CMTboaMultiTransTypeSummaryFragment> {

    public static void injectViewModelFactory(CMTboaMultiTransTypeSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
