/*
 * Builds DefaultUrlFileDataPropertiesFactory objects, each wrapping a FileDataPropertiesFactory.
 * The provider given at creation is kept and queried on every get call, so whether instances share
 * that dependency depends on what the provider returns. The static helper builds one directly from
 * a dependency that is already at hand.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer;

import app.di8.Factory;

import javax.inject.Provider;

public final class DefaultUrlFileDataPropertiesFactory_Factory implements Factory<DefaultUrlFileDataPropertiesFactory> {
  private final Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider;

  public DefaultUrlFileDataPropertiesFactory_Factory(
      Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider) {
    this.fileDataPropertiesFactoryProvider = fileDataPropertiesFactoryProvider;
  }

  public static DefaultUrlFileDataPropertiesFactory_Factory create(
      Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider) {
    return new DefaultUrlFileDataPropertiesFactory_Factory(fileDataPropertiesFactoryProvider);
  }

  public static DefaultUrlFileDataPropertiesFactory newDefaultUrlFileDataPropertiesFactory(
      FileDataPropertiesFactory fileDataPropertiesFactory) {
    return new DefaultUrlFileDataPropertiesFactory(fileDataPropertiesFactory);
  }

  @Override
  public DefaultUrlFileDataPropertiesFactory get() {
    // A new object is created on each call, and nothing is cached in this factory.
    return new DefaultUrlFileDataPropertiesFactory(fileDataPropertiesFactoryProvider.get());
  }
}
