/*
 * Wraps an existing PushAlertSettings in a ViewModelProvider.Factory through SummaryModule.
 * checkNotNull turns a null module result into a NullPointerException.
 */
package app.dashboard.inject;

import app.dashboard.PushAlertSettings;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class SummaryFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing PushAlertSettings through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideSummaryFragmentFactory(SummaryModule instance,
      PushAlertSettings model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSummaryFragmentFactory(model), StringIndexer._getString("6354"));
  }
}
