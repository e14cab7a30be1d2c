/*
 * Holds a Provider of the presenter provider. On every get it asks that Provider for an instance
 * and builds a new AnnotationStreamHandler around it. Whether handlers share one presenter
 * provider depends on what that Provider returns.
 */
package com.zennotor.vcc.shared.media.screen.annotations;

import app.di8.Factory;

import javax.inject.Provider;

/**
 * Builds an AnnotationStreamHandler from the presenter provider on each get().
 */
public final class AnnotationStreamHandler_Factory implements Factory<AnnotationStreamHandler> {
  /**
   * The wildcard accepts a Provider of any IAnnotationPresenterProvider subtype, such as
   * AnnotationPresenterProvider.
   */
  private final Provider<? extends IAnnotationPresenterProvider> annotationPresenterProvider;

  public AnnotationStreamHandler_Factory(Provider<? extends IAnnotationPresenterProvider> annotationPresenterProvider) {
    this.annotationPresenterProvider = annotationPresenterProvider;
  }

  @Override
  public AnnotationStreamHandler get() {
    // The Provider is asked on each get, not when the factory is constructed.
    return newInstance(annotationPresenterProvider.get());
  }

  public static AnnotationStreamHandler_Factory create(Provider<? extends IAnnotationPresenterProvider> annotationPresenterProvider) {
    return new AnnotationStreamHandler_Factory(annotationPresenterProvider);
  }

  public static AnnotationStreamHandler newInstance(IAnnotationPresenterProvider annotationPresenterProvider) {
    return new AnnotationStreamHandler(annotationPresenterProvider);
  }
}
