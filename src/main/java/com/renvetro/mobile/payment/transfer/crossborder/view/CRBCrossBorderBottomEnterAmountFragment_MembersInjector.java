/*
 * Static injection helpers that write dependencies straight into the bottom enter-amount
 * fragment's fields: the key-value store into keyValueStore25, the ViewModel factory into
 * viewModelFactory20, and the DashboardView given to injectAnalytics into navigator31. Each helper
 * only assigns and none checks for null.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import navigation2.DashboardView;

public final class CRBCrossBorderBottomEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderBottomEnterAmountFragment> {

    public static void injectKeyValueStore(CRBCrossBorderBottomEnterAmountFragment instance, IKeyValueStore iKeyValueStore) {
        instance.keyValueStore25 = iKeyValueStore;
    }

    public static void injectViewModelFactory(CRBCrossBorderBottomEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory20 = viewModelFactory;
    }

    public static void injectAnalytics(CRBCrossBorderBottomEnterAmountFragment instance, DashboardView fragmentNavigator) {
        instance.navigator31 = fragmentNavigator;
    }
}
