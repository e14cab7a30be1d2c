/*
 * Stateless factory kept as one lazily created shared instance in a holder class. create returns
 * that instance, while get and newInstance build a new VccVideoRenderer on every call.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

public final class VccVideoRenderer_Factory implements d_2<VccVideoRenderer> {
  @Override
  public VccVideoRenderer get() {
    return newInstance();
  }

  public static VccVideoRenderer_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static VccVideoRenderer newInstance() {
    return new VccVideoRenderer();
  }

  private static final class SingletonHolder {
    private static final VccVideoRenderer_Factory INSTANCE = new VccVideoRenderer_Factory();
  }
}
