/*
 * Builds PreloginViewModel through SessionViewModelModule from a single ContentApi.
 */
package app.auth.di2;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [PreloginViewModel]
 */
public final class SessionViewModelFactory implements Factory<PreloginViewModel> {
    public static PreloginViewModel provide(SessionViewModelModule instance, ContentApi contentApi) {
        // Only contentApi goes to the module, and its result passes through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideViewModel(contentApi), StringIndexer._getString("3307"));
    }
}
