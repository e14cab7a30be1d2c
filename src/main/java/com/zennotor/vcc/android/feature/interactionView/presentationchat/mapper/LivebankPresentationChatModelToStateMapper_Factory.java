/*
 * Supplies LivebankPresentationChatModelToStateMapper objects, which need no dependencies; one
 * factory instance is shared, while every get() or newInstance() call constructs a new mapper.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper;

import app.di8.Factory;

public final class LivebankPresentationChatModelToStateMapper_Factory
    implements Factory<LivebankPresentationChatModelToStateMapper>
{
  @Override
  public LivebankPresentationChatModelToStateMapper get() {
    return newInstance();
  }

  public static LivebankPresentationChatModelToStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankPresentationChatModelToStateMapper newInstance() {
    return new LivebankPresentationChatModelToStateMapper();
  }

  /**
   * Holder class: the JVM initializes it, and so creates INSTANCE, once, on the first create()
   * call rather than when the factory class itself loads.
   */
  private static final class InstanceHolder {
    private static final LivebankPresentationChatModelToStateMapper_Factory INSTANCE = new LivebankPresentationChatModelToStateMapper_Factory();
  }
}
