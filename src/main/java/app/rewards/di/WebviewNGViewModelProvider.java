/*
 * Exposes WebviewNGModule.provideWebviewNGViewModel as a static call forwarding four dependencies
 * and refusing a null view model.
 */
package app.rewards.di;

import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.WebviewContentNGViewModel;
import app.content.ContentApi;
import rewards.RewardsCarouselService;
import app.bridge.StorageSession;

public final class WebviewNGViewModelProvider implements bo.d_2<WebviewContentNGViewModel> {
  public static WebviewContentNGViewModel createWebviewNGViewModel(WebviewNGModule instance,
      StorageSession storage, ContentApi api, AnalyticsTracker analyticsTracker,
      RewardsCarouselService rewardsRepository) {
    // Arguments pass to the module in declaration order; a null return raises NullPointerException
    // with the quoted message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideWebviewNGViewModel(storage, api, analyticsTracker, rewardsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
