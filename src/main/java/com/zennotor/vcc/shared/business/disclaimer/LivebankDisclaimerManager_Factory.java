/*
 * Builds LivebankDisclaimerManager objects from a session object: the constructor or create stores
 * an ISessionObject Provider, and get() resolves it, then calls newInstance, which runs the
 * manager's constructor.
 */
package com.zennotor.vcc.shared.business.disclaimer;

import app.di8.d_2;

import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class LivebankDisclaimerManager_Factory implements d_2<LivebankDisclaimerManager> {
  private final Provider<ISessionObject> sessionObjectProvider;

  public LivebankDisclaimerManager_Factory(Provider<ISessionObject> sessionObjectProvider) {
    this.sessionObjectProvider = sessionObjectProvider;
  }

  public static LivebankDisclaimerManager_Factory create(
      Provider<ISessionObject> sessionObjectProvider) {
    return new LivebankDisclaimerManager_Factory(sessionObjectProvider);
  }

  public static LivebankDisclaimerManager newInstance(ISessionObject sessionObject) {
    return new LivebankDisclaimerManager(sessionObject);
  }

  @Override
  public LivebankDisclaimerManager get() {
    // Nothing is cached: each call fetches the session object anew and returns a fresh manager.
    return newInstance(sessionObjectProvider.get());
  }
}
