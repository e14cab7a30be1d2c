/*
 * Sets the injected view-model factory on the enter-amount fragment by writing its package-private
 * field, which getViewModel then uses to create its view model.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import androidx.lifecycle.ViewModelProvider;

public final class CMTboaMultiTransTypeEnterAmountFragmentMembersInjector implements Yn.b_2<CMTboaMultiTransTypeEnterAmountFragment> {

    public static void injectViewModelFactory(CMTboaMultiTransTypeEnterAmountFragment instance,
                                              ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }
}
