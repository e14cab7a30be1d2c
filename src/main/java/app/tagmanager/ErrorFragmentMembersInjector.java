package app.tagmanager;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment;

public final class ErrorFragmentMembersInjector implements b_2<PKFullScreenErrorFragment> {
  /**
   * Assigns the tracker straight to the fragment's quaviTro field.
   */
  public static void injectFragmentField(PKFullScreenErrorFragment instance, AnalyticsTracker fragmentField) {
    instance.quaviTro = fragmentField;
  }
}
