/*
 * Supplies LivebankInteractionNavigatorProvider objects through a factory with no dependencies.
 * get() and newInstance both end in the no-argument constructor, so each call yields a new object.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation;

import app.di8.d_2;

public final class LivebankInteractionNavigatorProvider_Factory implements d_2<LivebankInteractionNavigatorProvider> {
  @Override
  public LivebankInteractionNavigatorProvider get() {
    return newInstance();
  }

  public static LivebankInteractionNavigatorProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static LivebankInteractionNavigatorProvider newInstance() {
    return new LivebankInteractionNavigatorProvider();
  }

  /**
   * Loading this nested holder creates the single stateless factory the first time create() runs;
   * later create() calls return that same object.
   */
  private static final class InstanceHolder {
    private static final LivebankInteractionNavigatorProvider_Factory INSTANCE = new LivebankInteractionNavigatorProvider_Factory();

    static LivebankInteractionNavigatorProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
