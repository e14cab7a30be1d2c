/*
 * Supplies a CitiDbRouter. Each get() takes a CitiDbProvider from its Provider and passes it to
 * ContentRoomDIModule.provideCitiDbRouter, which wraps it in a newly constructed router. The
 * result then passes a non-null check before it is returned.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbRouter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRoomDIModule_ProvideCitiDbRouterFactory implements d_2<CitiDbRouter> {
  private final Provider<CitiDbProvider> providerProvider;

  public ContentRoomDIModule_ProvideCitiDbRouterFactory(Provider<CitiDbProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CitiDbRouter get() {
    return proxyProvideCitiDbRouter(providerProvider.get());
  }

  public static ContentRoomDIModule_ProvideCitiDbRouterFactory create(
      Provider<CitiDbProvider> providerProvider) {
    return new ContentRoomDIModule_ProvideCitiDbRouterFactory(providerProvider);
  }

  public static CitiDbRouter proxyProvideCitiDbRouter(CitiDbProvider citiDbProvider) {
    // The module method returns a newly constructed router, so the null check cannot fail with the
    // module shown.
    return Preconditions.checkNotNull(ContentRoomDIModule.provideCitiDbRouter(citiDbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
