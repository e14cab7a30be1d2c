/*
 * Exposes the module's database-version method as a Factory of Integer. get boxes the int from the
 * static proxy, and create returns the one shared instance. A primitive cannot be null, so no null
 * check is made.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.di;

import app.di8.Factory;

public final class SQLAssetDIModule_ProvideContentDatabaseVersionFactory implements Factory<Integer> {
  private static final SQLAssetDIModule_ProvideContentDatabaseVersionFactory INSTANCE = new SQLAssetDIModule_ProvideContentDatabaseVersionFactory();

  @Override
  public Integer get() {
    return proxyProvideContentDatabaseVersion();
  }

  public static SQLAssetDIModule_ProvideContentDatabaseVersionFactory create() {
    return INSTANCE;
  }

  public static int proxyProvideContentDatabaseVersion() {
    return SQLAssetDIModule.provideContentDatabaseVersion();
  }
}
