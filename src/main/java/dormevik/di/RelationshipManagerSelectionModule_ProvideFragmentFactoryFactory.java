/*
 * Static bridge that takes the module and the SimpleDashboardViewModel explicitly, calls
 * RelationshipManagerSelectionModule.provideFragmentFactory, and returns the factory after the
 * Preconditions.checkNotNull null check.
 */
package dormevik.di;

import wealth.dashboard.SimpleDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class RelationshipManagerSelectionModule_ProvideFragmentFactoryFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Wraps the module's factory result in Preconditions.checkNotNull with the null-provision message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(RelationshipManagerSelectionModule instance,
      SimpleDashboardViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
