/*
 * Static helper that asks EngagementIntroModule for a HelpContentProvider built on the given
 * ContentApi, then passes the result through Preconditions.checkNotNull with the non-@Nullable
 * provide message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.content.ContentApi;
import app.help.HelpContentProvider;

public final class EngagementIntroViewModelProvider implements d_2<HelpContentProvider> {

  public static HelpContentProvider provideEngagementIntroViewModel(EngagementIntroModule instance,
      ContentApi contentProvider) {
    return Preconditions.checkNotNull(instance.provideEngagementIntroViewModel(contentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
