/*
 * Turns a ContentViewModel2 built elsewhere into a ViewModelProvider.Factory by delegating to
 * AccountDetailsModule. If the module returns null, checkNotNull stops the call with a
 * NullPointerException instead of handing null on.
 */
package app.dashboard.inject;

import app.dashboard.ContentViewModel2;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class AccountDetailsFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing ContentViewModel2 through the module's "FRAGMENT" method, then through
   * dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideAccountDetailsFragmentFactory(
      AccountDetailsModule instance, ContentViewModel2 model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAccountDetailsFragmentFactory(model), StringIndexer._getString("5678"));
  }
}
