/*
 * Copies the given ViewModelProvider.Factory into the viewModelFactory field of a
 * CMTboaMultiTransTypeFragment, which must be visible from this package for the write to compile.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import androidx.lifecycle.ViewModelProvider;

public final class CMTboaMultiTransTypeFragmentInjector implements Yn.b_2<CMTboaMultiTransTypeFragment> {

    public static void injectViewModelFactory(CMTboaMultiTransTypeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
