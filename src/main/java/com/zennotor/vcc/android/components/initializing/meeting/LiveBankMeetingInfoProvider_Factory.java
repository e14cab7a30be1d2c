/*
 * Produces LiveBankMeetingInfoProvider instances from two injected dependencies, a
 * MeetingManagementCustomerRepository and an ITextResourcesProvider, each reached through a
 * javax.inject Provider. get resolves the repository first and the text resources second, then
 * passes both to newInstance, which calls the constructor with them in that order.
 */
package com.zennotor.vcc.android.components.initializing.meeting;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class LiveBankMeetingInfoProvider_Factory implements Factory<LiveBankMeetingInfoProvider> {
  private final Provider<MeetingManagementCustomerRepository> meetingManagementCustomerRepositoryProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  /**
   * Both providers are kept as given and are not called, so the repository and text resources are
   * obtained only when get runs.
   */
  public LiveBankMeetingInfoProvider_Factory(
      Provider<MeetingManagementCustomerRepository> meetingManagementCustomerRepositoryProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    this.meetingManagementCustomerRepositoryProvider = meetingManagementCustomerRepositoryProvider;
    this.textResourcesProvider = textResourcesProvider;
  }

  public static LiveBankMeetingInfoProvider_Factory create(
      Provider<MeetingManagementCustomerRepository> meetingManagementCustomerRepositoryProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    return new LiveBankMeetingInfoProvider_Factory(meetingManagementCustomerRepositoryProvider, textResourcesProvider);
  }

  public static LiveBankMeetingInfoProvider newInstance(
      MeetingManagementCustomerRepository meetingManagementCustomerRepository,
      ITextResourcesProvider textResourcesProvider) {
    return new LiveBankMeetingInfoProvider(meetingManagementCustomerRepository, textResourcesProvider);
  }

  @Override
  public LiveBankMeetingInfoProvider get() {
    // A new LiveBankMeetingInfoProvider is built on each call. If the repository provider throws,
    // the text resources provider is never queried.
    return newInstance(meetingManagementCustomerRepositoryProvider.get(), textResourcesProvider.get());
  }
}
