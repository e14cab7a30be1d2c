package app.help.di;

import app.di8.d_2;
import app.di8.f_2;
import app.content.ContentApi;
import app.help.HelpContentProvider;

public final class EngagementIntroViewModelProvider implements d_2<HelpContentProvider> {

  /**
   * Forwards ContentApi to the module's provider method. Keep in step with
   * provideEngagementIntroViewModel.
   */
  public static HelpContentProvider provideEngagementIntroViewModel(EngagementIntroModule instance,
      ContentApi contentProvider) {
    return f_2.c(instance.provideEngagementIntroViewModel(contentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
