/*
 * Static helper that stores a given view-model factory into an AutoFillSmsAlertDialog's field for
 * use by injection code.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class AutoFillSmsAlertDialogMembersInjector implements b_2<AutoFillSmsAlertDialog> {

    public static void injectViewModelFactory(AutoFillSmsAlertDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
