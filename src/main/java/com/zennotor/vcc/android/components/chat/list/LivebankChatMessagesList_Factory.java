/*
 * Builds LivebankChatMessagesList objects from two boolean settings. get() reads both providers on
 * every call and passes the values to newInstance, so each get() returns a new list and nothing is
 * cached here.
 */
package com.zennotor.vcc.android.components.chat.list;

import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankChatMessagesList_Factory implements Factory<LivebankChatMessagesList> {
  private final Provider<Boolean> dateSeparatorsEnabledProvider;

  private final Provider<Boolean> accessibilityEnabledProvider;

  public LivebankChatMessagesList_Factory(Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<Boolean> accessibilityEnabledProvider) {
    this.dateSeparatorsEnabledProvider = dateSeparatorsEnabledProvider;
    this.accessibilityEnabledProvider = accessibilityEnabledProvider;
  }

  @Override
  public LivebankChatMessagesList get() {
    // Java evaluates arguments left to right, so the date-separator provider is read first. A null
    // Boolean from either provider throws NullPointerException when it is unboxed for newInstance.
    return newInstance(dateSeparatorsEnabledProvider.get(), accessibilityEnabledProvider.get());
  }

  public static LivebankChatMessagesList_Factory create(
      Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<Boolean> accessibilityEnabledProvider) {
    return new LivebankChatMessagesList_Factory(dateSeparatorsEnabledProvider, accessibilityEnabledProvider);
  }

  /**
   * Both parameters are boolean, so swapping them at a call site still compiles. The order must
   * match the list constructor: date separators first, then the accessibility flag.
   */
  public static LivebankChatMessagesList newInstance(boolean dateSeparatorsEnabled,
      boolean accessibilityEnabledProvider) {
    return new LivebankChatMessagesList(dateSeparatorsEnabled, accessibilityEnabledProvider);
  }
}
