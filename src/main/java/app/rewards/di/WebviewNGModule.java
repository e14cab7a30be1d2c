/*
 * Builds a WebviewContentNGViewModel from storage, content API, analytics tracker and carousel
 * service, and wraps that instance in a ViewModelProvider factory qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.WebviewContentNGViewModel;
import app.content.ContentApi;
import rewards.RewardsCarouselService;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class WebviewNGModule {
    /**
     * Parameter order matches the constructor; the carousel service is received as
     * rewardsRepository.
     */
    WebviewContentNGViewModel provideWebviewNGViewModel(StorageSession storage, ContentApi api, AnalyticsTracker analyticsTracker, RewardsCarouselService rewardsRepository) {
        return new WebviewContentNGViewModel(storage, api, analyticsTracker, rewardsRepository);
    }

    /**
     * FRAGMENT distinguishes this factory from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(WebviewContentNGViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
