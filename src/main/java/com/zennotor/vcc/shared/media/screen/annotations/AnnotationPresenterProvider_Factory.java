/*
 * create always returns the single factory built in the holder. get and newInstance build a new
 * AnnotationPresenterProvider on every call, so the factory itself shares no provider between
 * calls.
 */
package com.zennotor.vcc.shared.media.screen.annotations;

import app.di8.Factory;

/**
 * Stateless factory for AnnotationPresenterProvider, in the shape of the other generated factories.
 */
public final class AnnotationPresenterProvider_Factory implements Factory<AnnotationPresenterProvider> {
  public static AnnotationPresenterProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnnotationPresenterProvider newInstance() {
    return new AnnotationPresenterProvider();
  }

  @Override
  public AnnotationPresenterProvider get() {
    return newInstance();
  }

  /**
   * The holder class is loaded on the first call to create, so the factory instance is made
   * lazily.
   */
  private static final class InstanceHolder {
    private static final AnnotationPresenterProvider_Factory INSTANCE = new AnnotationPresenterProvider_Factory();
  }
}
