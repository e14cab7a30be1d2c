package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentLoaderViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import kdkj.strings.StringIndexer;

/**
 * Static entry point for ContentLoaderViewModel. It delegates to LoginViewModelModule3 with the
 * arguments unchanged.
 */
public final class LoginViewModelProvider2 implements bo.d_2<ContentLoaderViewModel> {
  public static ContentLoaderViewModel provideViewModel(LoginViewModelModule3 instance,
      AuthService authService, StorageSession storageSession, ContentApi contentApi) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoginViewModel(authService, storageSession, contentApi), StringIndexer._getString("3755"));
  }
}
