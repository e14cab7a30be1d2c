/*
 * Builds a SimpleDashboardViewModel from the storage session, content API, rules manager and Gson,
 * then wraps that view model in a SingleInstanceViewModelFactory qualified as "FRAGMENT", the
 * binding that a requester of the named factory receives.
 */
package dormevik.di;

import wealth.dashboard.SimpleDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.bridge.StorageSession;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class RelationshipManagerSelectionModule {

    SimpleDashboardViewModel provideRelationshipManagerSelectionPresenter(StorageSession storageSession,
                                                                            ContentApi contentApi,
                                                                            RulesManager rulesManager,
                                                                            Gson gson) {
        // Creates a new view model on each call, with the arguments in parameter order.
        return new SimpleDashboardViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(SimpleDashboardViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
