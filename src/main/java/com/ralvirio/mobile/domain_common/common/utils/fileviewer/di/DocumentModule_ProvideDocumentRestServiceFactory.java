/*
 * Supplies DocumentRestService instances by taking a Retrofit from the stored provider and passing
 * it to DocumentModule.provideDocumentRestService. A null result is rejected through
 * Preconditions.checkNotNull with the given message, so a missing service fails at the point of
 * supply rather than later, where it is used.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.service.DocumentRestService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DocumentModule_ProvideDocumentRestServiceFactory implements Factory<DocumentRestService> {
  private final Provider<Retrofit> retrofitProvider;

  public DocumentModule_ProvideDocumentRestServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static DocumentModule_ProvideDocumentRestServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DocumentModule_ProvideDocumentRestServiceFactory(retrofitProvider);
  }

  public static DocumentRestService proxyProvideDocumentRestService(Retrofit retrofit) {
    return Preconditions.checkNotNull(DocumentModule.provideDocumentRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DocumentRestService get() {
    // The provider and the service-building method are called again on every request, and no
    // result is kept here.
    return proxyProvideDocumentRestService(retrofitProvider.get());
  }
}
