/*
 * Builds a ContentViewModel on demand: each get call takes a value from the stored ContentApi
 * provider and wraps it in a new view model instance.
 */
package app.auth2;

import javax.inject.Provider;

import app.content.ContentApi;
import app.di8.d_2;

public final class ContentViewModelFactory implements d_2<ContentViewModel> {
  private final Provider<ContentApi> contentApi;

  public ContentViewModelFactory(Provider<ContentApi> contentApi) {
    this.contentApi = contentApi;
  }

  @Override
  public ContentViewModel get() {
    return new ContentViewModel(contentApi.get());
  }

  public static ContentViewModelFactory create(Provider<ContentApi> contentApi) {
    return new ContentViewModelFactory(contentApi);
  }
}
