/*
 * Builds AuthContentViewModel instances for the d_2 contract: each get() call pulls a ContentApi
 * from the stored provider at that moment and wraps it in a new view model, and create() is a
 * static shorthand for the constructor.
 */
package app.auth.content;

import app.content.ContentApi;

import app.di8.d_2;

import javax.inject.Provider;

public final class DependencyFactory implements d_2<AuthContentViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  public DependencyFactory(Provider<ContentApi> contentApiProvider) {
    this.contentApiProvider = contentApiProvider;
  }

  @Override
  public AuthContentViewModel get() {
    return new AuthContentViewModel(contentApiProvider.get());
  }

  public static DependencyFactory create(Provider<ContentApi> contentApiProvider) {
    return new DependencyFactory(contentApiProvider);
  }
}
