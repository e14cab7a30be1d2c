package app.dashboard.inject;

import app.dashboard.ContentViewModel2;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class AccountDetailsFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing ContentViewModel2 through the module's "FRAGMENT" method, then through
   * bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideAccountDetailsFragmentFactory(
      AccountDetailsModule instance, ContentViewModel2 model) {
    return bo.f_2.c(instance.provideAccountDetailsFragmentFactory(model), StringIndexer._getString("5678"));
  }
}
