/*
 * Builds a RewardsContentViewModel from storage and content API for the webview screen, then wraps
 * that instance in a factory qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class WebviewModule {
    RewardsContentViewModel provideWebviewViewModel(StorageSession storage, ContentApi api) {
        return new RewardsContentViewModel(storage, api);
    }

    /**
     * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(RewardsContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
