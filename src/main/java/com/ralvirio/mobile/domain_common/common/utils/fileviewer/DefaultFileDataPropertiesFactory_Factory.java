/*
 * Supplies DefaultFileDataPropertiesFactory objects through one shared static factory instance.
 * The factory itself is never recreated, but each get call builds a new
 * DefaultFileDataPropertiesFactory that needs no dependencies.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer;

import app.di8.Factory;

public final class DefaultFileDataPropertiesFactory_Factory implements Factory<DefaultFileDataPropertiesFactory> {
  private static final DefaultFileDataPropertiesFactory_Factory INSTANCE = new DefaultFileDataPropertiesFactory_Factory();

  public static DefaultFileDataPropertiesFactory_Factory create() {
    return INSTANCE;
  }

  public static DefaultFileDataPropertiesFactory newDefaultFileDataPropertiesFactory() {
    return new DefaultFileDataPropertiesFactory();
  }

  @Override
  public DefaultFileDataPropertiesFactory get() {
    return new DefaultFileDataPropertiesFactory();
  }
}
