/*
 * Builds the RewardsRedeemViewModel from storage, content API and analytics, then wraps that same
 * view model in a ViewModelProvider factory qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel;
import app.content.ContentApi;
import id.Analytics2;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class OffersModule {
    RewardsRedeemViewModel provideOffersViewModel(StorageSession storage, ContentApi api, Analytics2 analytics) {
        return new RewardsRedeemViewModel(storage, api, analytics);
    }

    /**
     * The FRAGMENT name lets injection points pick this factory among other
     * ViewModelProvider.Factory bindings; it is built around the view model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(RewardsRedeemViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
