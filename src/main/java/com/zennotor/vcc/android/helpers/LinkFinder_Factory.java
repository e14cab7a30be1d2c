/*
 * Supplies LinkFinder objects, which take no dependencies: create returns one shared factory,
 * while get and newInstance build a new LinkFinder on each call.
 */
package com.zennotor.vcc.android.helpers;

import app.di8.d_2;

public final class LinkFinder_Factory implements d_2<LinkFinder> {
  @Override
  public LinkFinder get() {
    return newInstance();
  }

  public static LinkFinder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkFinder newInstance() {
    return new LinkFinder();
  }

  private static final class InstanceHolder {
    private static final LinkFinder_Factory INSTANCE = new LinkFinder_Factory();
  }
}
