package app.help.di;

import androidx.lifecycle.N_2;
import app.content.ContentApi;
import app.help.HelpContentProvider;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class EngagementIntroModule {
    /**
     * Builds a new HelpContentProvider per call. It needs only ContentApi.
     */
    HelpContentProvider provideEngagementIntroViewModel(ContentApi contentProvider) {
        return new HelpContentProvider(contentProvider);
    }

    /**
     * Injection sites must use the same FRAGMENT name.
     */
    @Named("FRAGMENT")
    N_2.b_2 provideEngagementIntroViewModelFactory(HelpContentProvider help) {

        return new SingleInstanceViewModelFactory<>(help);
    }
}
