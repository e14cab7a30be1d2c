/*
 * Wires the account list in two steps: a ContentViewModel is built from the content API, and a
 * ContentViewModel is wrapped as a view-model factory.
 */
package app.dashboard.inject;

import app.dashboard.ContentViewModel;
import app.content.ContentApi;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class AccountListModule {

    ContentViewModel provideAccountListInteractor(ContentApi contentRepository){
        return new ContentViewModel(contentRepository);
    }

    /**
     * The FRAGMENT qualifier means only injection points that ask for a Factory with that same
     * name receive this one.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideAccountListViewModel(ContentViewModel interactor){
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
