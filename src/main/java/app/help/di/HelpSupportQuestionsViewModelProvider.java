/*
 * Static helper that asks HelpSupportQuestionsModule for a HelpSupportViewModel built from storage
 * and content, then passes it through Preconditions.checkNotNull with the non-@Nullable provide
 * message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel;

public final class HelpSupportQuestionsViewModelProvider implements d_2<HelpSupportViewModel> {

  public static HelpSupportViewModel provideQuestionsViewModel(
      HelpSupportQuestionsModule instance, StorageSession _storage, ContentApi _contentProvider) {
    return Preconditions.checkNotNull(instance.provideQuestionsViewModel(_storage, _contentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
