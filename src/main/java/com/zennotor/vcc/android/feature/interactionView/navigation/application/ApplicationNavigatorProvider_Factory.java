/*
 * Supplies ApplicationNavigatorProvider objects with no dependencies; get() delegates to
 * newInstance, which calls the no-argument constructor, so each call builds a new instance.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation.application;

import app.di8.d_2;

public final class ApplicationNavigatorProvider_Factory implements d_2<ApplicationNavigatorProvider> {
  @Override
  public ApplicationNavigatorProvider get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, created when InstanceHolder is first loaded; sharing works because
   * the factory keeps no state.
   */
  public static ApplicationNavigatorProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ApplicationNavigatorProvider newInstance() {
    return new ApplicationNavigatorProvider();
  }

  private static final class InstanceHolder {
    private static final ApplicationNavigatorProvider_Factory INSTANCE = new ApplicationNavigatorProvider_Factory();

    static ApplicationNavigatorProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
