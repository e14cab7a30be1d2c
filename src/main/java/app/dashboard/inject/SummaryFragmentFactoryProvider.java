package app.dashboard.inject;

import app.dashboard.PushAlertSettings;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class SummaryFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing PushAlertSettings through the module, then through bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideSummaryFragmentFactory(SummaryModule instance,
      PushAlertSettings model) {
    return bo.f_2.c(instance.provideSummaryFragmentFactory(model), StringIndexer._getString("6354"));
  }
}
