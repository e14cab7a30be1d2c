/*
 * Creates a HelpContentProvider over the given ContentApi, and wraps a HelpContentProvider in a
 * SingleInstanceViewModelFactory offered under the FRAGMENT name.
 */
package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.content.ContentApi;
import app.help.HelpContentProvider;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class EngagementIntroModule {
    /**
     * Returns a new provider on every call, because nothing is cached in this module.
     */
    HelpContentProvider provideEngagementIntroViewModel(ContentApi contentProvider) {
        return new HelpContentProvider(contentProvider);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideEngagementIntroViewModelFactory(HelpContentProvider help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}
