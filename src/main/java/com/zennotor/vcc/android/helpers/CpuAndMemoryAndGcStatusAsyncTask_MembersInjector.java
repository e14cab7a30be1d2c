/*
 * Member injector that sets CpuAndMemoryAndGcStatusAsyncTask's systemInfoProvider field:
 * injectMembers takes one value from the stored provider and passes it to
 * injectSystemInfoProvider, which writes the field.
 */
package com.zennotor.vcc.android.helpers;

import Yn.b_2;

import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;

import javax.inject.Provider;

public final class CpuAndMemoryAndGcStatusAsyncTask_MembersInjector implements b_2<CpuAndMemoryAndGcStatusAsyncTask> {
  private final Provider<IClientSystemInfoProvider> systemInfoProvider;

  public CpuAndMemoryAndGcStatusAsyncTask_MembersInjector(
      Provider<IClientSystemInfoProvider> systemInfoProvider) {
    this.systemInfoProvider = systemInfoProvider;
  }

  public static b_2<CpuAndMemoryAndGcStatusAsyncTask> create(
      Provider<IClientSystemInfoProvider> systemInfoProvider) {
    return new CpuAndMemoryAndGcStatusAsyncTask_MembersInjector(systemInfoProvider);
  }

  public static void injectSystemInfoProvider(CpuAndMemoryAndGcStatusAsyncTask instance,
      IClientSystemInfoProvider systemInfoProvider) {
    // Writes the package-visible field directly, so this class must stay in the task's package and
    // the field cannot become private.
    instance.systemInfoProvider = systemInfoProvider;
  }

  @Override
  public void injectMembers(CpuAndMemoryAndGcStatusAsyncTask instance) {
    injectSystemInfoProvider(instance, systemInfoProvider.get());
  }
}
