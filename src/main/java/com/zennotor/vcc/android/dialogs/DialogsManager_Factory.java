/*
 * Hands out DialogsManager objects through the Factory interface, building a new one on every get
 * call.
 */
package com.zennotor.vcc.android.dialogs;

import app.di8.Factory;

public final class DialogsManager_Factory implements Factory<DialogsManager> {
  @Override
  public DialogsManager get() {
    return newInstance();
  }

  public static DialogsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogsManager newInstance() {
    return new DialogsManager();
  }

  /**
   * The nested holder class creates the one shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DialogsManager_Factory INSTANCE = new DialogsManager_Factory();
  }
}
