/*
 * Builds a new TelletroAuthResultViewModel on every get() call, passing it whatever ContentApi its
 * provider returns at that moment. The provider is stored at construction and is not called until
 * then.
 */
package app.telletro.viewmodel;

import app.content.ContentApi;

import javax.inject.Provider;

public final class TemplateStoreFactory implements bo.d_2<TelletroAuthResultViewModel> {
  private final Provider<ContentApi> templateStoreProvider;

  public TemplateStoreFactory(Provider<ContentApi> templateStore) {
    this.templateStoreProvider = templateStore;
  }

  public static TemplateStoreFactory create(Provider<ContentApi> templateStore) {
    return new TemplateStoreFactory(templateStore);
  }

  @Override
  public TelletroAuthResultViewModel get() {
    return new TelletroAuthResultViewModel(templateStoreProvider.get());
  }
}
