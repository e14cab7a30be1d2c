/*
 * Exposes WebviewModule.provideWebviewViewModel as a static call taking storage and content API
 * and rejecting null.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;
import app.content.ContentApi;
import app.bridge.StorageSession;

public final class WebviewViewModelProvider implements bo.d_2<RewardsContentViewModel> {
  public static RewardsContentViewModel createWebviewViewModel(WebviewModule instance,
      StorageSession storage, ContentApi api) {
    // A null view model from the module raises NullPointerException with the quoted message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideWebviewViewModel(storage, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
