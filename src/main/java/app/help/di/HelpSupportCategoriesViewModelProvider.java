/*
 * Static helper that asks HelpSupportCategoriesModule for a HelpGroupsViewModel built from storage
 * and content, then passes it through Preconditions.checkNotNull with the non-@Nullable provide
 * message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpGroupsViewModel;

public final class HelpSupportCategoriesViewModelProvider implements d_2<HelpGroupsViewModel> {

  public static HelpGroupsViewModel provideCategoriesViewModel(
      HelpSupportCategoriesModule instance, StorageSession _storage, ContentApi _contentProvider) {
    return Preconditions.checkNotNull(instance.provideCategoriesViewModel(_storage, _contentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
