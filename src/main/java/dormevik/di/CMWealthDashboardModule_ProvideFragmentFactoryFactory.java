/*
 * Static bridge that takes the module instance and the presenter explicitly, calls
 * CMWealthDashboardModule.provideFragmentFactory and runs the result through the null check before
 * handing the factory back.
 */
package dormevik.di;

import wealth.dashboard.CMWealthDashboardPresenter;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class CMWealthDashboardModule_ProvideFragmentFactoryFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Wraps the module's factory result in Preconditions.checkNotNull with the null-provision message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(CMWealthDashboardModule instance,
      CMWealthDashboardPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
