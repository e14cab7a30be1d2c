/*
 * Supplies new LivebankInteractionTypeProvider objects, which need no dependencies, through a
 * single shared factory object.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype;

import app.di8.d_2;

public final class LivebankInteractionTypeProvider_Factory implements d_2<LivebankInteractionTypeProvider> {
  public static LivebankInteractionTypeProvider_Factory create() {
    return InstanceHolder.instance();
  }

  public static LivebankInteractionTypeProvider newInstance() {
    return new LivebankInteractionTypeProvider();
  }

  @Override
  public LivebankInteractionTypeProvider get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder, and so creates INSTANCE, once and thread-safely on the first
   * call to instance(), so create always returns the same factory.
   */
  private static final class InstanceHolder {
    private static final LivebankInteractionTypeProvider_Factory INSTANCE = new LivebankInteractionTypeProvider_Factory();

    static LivebankInteractionTypeProvider_Factory instance() {
      return INSTANCE;
    }
  }
}
