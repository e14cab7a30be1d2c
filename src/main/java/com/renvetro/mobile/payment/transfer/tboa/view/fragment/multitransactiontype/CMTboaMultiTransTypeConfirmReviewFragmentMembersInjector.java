/*
 * Sets the injected view-model factory on the confirm-review fragment by writing its
 * package-private field directly, which getViewModel later relies on.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import androidx.lifecycle.ViewModelProvider;

public final class CMTboaMultiTransTypeConfirmReviewFragmentMembersInjector implements Yn.b_2<CMTboaMultiTransTypeConfirmReviewFragment> {


    public static void injectViewModelFactory(CMTboaMultiTransTypeConfirmReviewFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
