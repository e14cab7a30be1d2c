package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import app.help.HelpContentProvider;

public final class EngagementIntroViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {

  /**
   * Passes the module's factory for the given provider and a null-return message to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideEngagementIntroViewModelFactory(
      EngagementIntroModule instance, HelpContentProvider help) {
    return Preconditions.checkNotNull(instance.provideEngagementIntroViewModelFactory(help), "Cannot return null from a non-@Nullable @Provides method");
  }
}
