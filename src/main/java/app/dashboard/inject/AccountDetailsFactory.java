package app.dashboard.inject;

import app.dashboard.ContentViewModel2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import accessibility.AccessibilityManager2;

import kdkj.strings.StringIndexer;

public final class AccountDetailsFactory implements bo.d_2<ContentViewModel2> {
  /**
   * Forwards all three dependencies in the module's order. Callers receive the value returned by
   * dagger.internal.Preconditions.checkNotNull.
   */
  public static ContentViewModel2 provideAccountDetails(AccountDetailsModule instance,
      StorageSession sessionManager, ContentApi contentAPI, AccessibilityManager2 api) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAccountDetails(sessionManager, contentAPI, api), StringIndexer._getString("5831"));
  }
}
