/*
 * Holds two construction steps for the account-details screen. One builds a ContentViewModel2 from
 * a session, a content API and an accessibility manager. The other wraps such a model in a
 * view-model factory.
 */
package app.dashboard.inject;

import app.dashboard.ContentViewModel2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import accessibility.AccessibilityManager2;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class AccountDetailsModule {

    ContentViewModel2 provideAccountDetails(StorageSession sessionManager, ContentApi contentAPI,
                                            AccessibilityManager2 api){
        // The three arguments reach the constructor in the order they arrive.
        // AccountDetailsFactory forwards them in the same order.
        return new ContentViewModel2(sessionManager, contentAPI, api);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideAccountDetailsFragmentFactory(ContentViewModel2 contentViewModel2){
        // The factory is bound to the exact model passed in, so that model has to be built first,
        // for example by provideAccountDetails.
        return new SingleInstanceViewModelFactory<>(contentViewModel2);
    }
}
