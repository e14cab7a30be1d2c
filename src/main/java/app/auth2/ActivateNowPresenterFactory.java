/*
 * Builds a ContentAuthViewModel on demand from two injected providers. The constructor or the
 * static create method stores the providers, and each get call asks both of them for a value and
 * passes those values to a new view model.
 */
package app.auth2;

import javax.inject.Provider;

import app.content.ContentApi;
import auth.api.AuthService;
import app.di8.d_2;

public final class ActivateNowPresenterFactory implements d_2<ContentAuthViewModel> {
  private final Provider<ContentApi> contentApi;

  private final Provider<AuthService> authService;

  public ActivateNowPresenterFactory(Provider<ContentApi> contentApi,
      Provider<AuthService> authService) {
    this.contentApi = contentApi;
    this.authService = authService;
  }

  @Override
  public ContentAuthViewModel get() {
    return new ContentAuthViewModel(contentApi.get(), authService.get());
  }

  public static ActivateNowPresenterFactory create(Provider<ContentApi> contentApi,
      Provider<AuthService> authService) {
    return new ActivateNowPresenterFactory(contentApi, authService);
  }
}
