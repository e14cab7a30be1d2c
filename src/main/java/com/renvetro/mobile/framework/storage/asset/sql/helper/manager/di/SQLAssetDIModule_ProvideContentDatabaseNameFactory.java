/*
 * Exposes the module's database-name method as a Factory. get goes through a static proxy that
 * calls the module method and rejects a null result with a message. create always hands back the
 * one shared, stateless instance.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.di;

import app.di8.Factory;
import app.di8.Preconditions;

public final class SQLAssetDIModule_ProvideContentDatabaseNameFactory implements Factory<String> {
  private static final SQLAssetDIModule_ProvideContentDatabaseNameFactory INSTANCE = new SQLAssetDIModule_ProvideContentDatabaseNameFactory();

  @Override
  public String get() {
    return proxyProvideContentDatabaseName();
  }

  public static SQLAssetDIModule_ProvideContentDatabaseNameFactory create() {
    return INSTANCE;
  }

  public static String proxyProvideContentDatabaseName() {
    return Preconditions.checkNotNull(SQLAssetDIModule.provideContentDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
