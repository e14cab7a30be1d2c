/*
 * Static setters that place a navigator, an analytics tracker, an error dialog handler and a view
 * model factory into a DradeLinFragment's fields. Each one assigns directly to a field with no
 * null check. The caller decides when they run and in what order, and a null argument leaves that
 * field null.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.analytics2.AnalyticsTracker;
import androidx.lifecycle.ViewModelProvider;
import app.payment.qr.ErrorDialogHandler;
import injection.FieldInjector;
import navigation2.DashboardView;

public final class DradeLinFragmentMembersInjector implements FieldInjector<DradeLinFragment> {

  public static void injectNavigator(DradeLinFragment instance, DashboardView navigator
  ) {
    instance.navigator = navigator;
  }

  public static void injectTracker(DradeLinFragment instance, AnalyticsTracker tracker
  ) {
    instance.tracker = tracker;
  }

  public static void injectDialogHelper(DradeLinFragment instance, ErrorDialogHandler dialogHelper
  ) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectViewModelFactory(DradeLinFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
