/*
 * Builds a RewardsRedeemContentViewModel from storage and content API only, and wraps that
 * instance in a ViewModelProvider factory qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class RewardsViewModelModule {
    RewardsRedeemContentViewModel provideRewardsViewModel(StorageSession storage, ContentApi api) {
        return new RewardsRedeemContentViewModel(storage, api);
    }

    /**
     * The FRAGMENT name selects this factory among other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(RewardsRedeemContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
