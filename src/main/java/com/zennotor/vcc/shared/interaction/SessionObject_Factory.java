/*
 * Supplies SessionObject instances, which need no dependencies, so one shared factory serves every
 * caller.
 */
package com.zennotor.vcc.shared.interaction;

import app.di8.Factory;

public final class SessionObject_Factory implements Factory<SessionObject> {
  @Override
  public SessionObject get() {
    return newInstance();
  }

  public static SessionObject_Factory create() {
    // The JVM creates InstanceHolder's factory on first use; get still builds a new SessionObject
    // each time.
    return InstanceHolder.INSTANCE;
  }

  public static SessionObject newInstance() {
    return new SessionObject();
  }

  private static final class InstanceHolder {
    private static final SessionObject_Factory INSTANCE = new SessionObject_Factory();
  }
}
