/*
 * Builds the TelletroFlowViewModel by handing the content API, Telletro API, prelogin cache,
 * session state and listener to SelfieModule.provideSuccessViewModel. Dagger's checkNotNull turns
 * a null result into a NullPointerException carrying the non-@Nullable message, so callers never
 * receive null.
 */
package app.telletro.di;

import app.content.ContentApi;
import auth.api.SessionState;
import app.prelogin.store.PreloginCache;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import app.telletro.viewmodel.TelletroFlowViewModel;

public final class ProvidesInteractorFactory implements bo.d_2<TelletroFlowViewModel> {
  public static TelletroFlowViewModel provideInstance(SelfieModule module,
                                                    ContentApi contentApi,
                                                    TelletroApi params,
                                                    PreloginCache preloginCache,
                                                    SessionState sessionState,
                                                    TelletroListener telletroListener) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSuccessViewModel(contentApi, params,
        preloginCache, sessionState, telletroListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
