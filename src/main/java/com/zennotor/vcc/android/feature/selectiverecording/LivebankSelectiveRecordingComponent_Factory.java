/*
 * Builds LivebankSelectiveRecordingComponent objects from four providers: the switch-event stream,
 * the state-event stream, the selective recording repository and the application configuration
 * provider. The providers are stored once at construction, and each get() call asks every provider
 * for a value at that moment. It then passes the four values to newInstance, which calls the
 * component constructor. create is a static wrapper around the constructor, and newInstance serves
 * callers that already hold the four dependencies.
 */
package com.zennotor.vcc.android.feature.selectiverecording;

import app.di8.d_2;

import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent;
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent;
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankSelectiveRecordingComponent_Factory implements d_2<LivebankSelectiveRecordingComponent> {
  /**
   * Yields the Observable of switch events handed to the component; it is read on every get()
   * call, not at construction.
   */
  private final Provider<Observable<SelectiveRecordingSwitchEvent>> selectiveRecordingSwitchEventStreamProvider;

  private final Provider<Observable<SelectiveRecordingStateEvent>> selectiveRecordingStateEventStreamProvider;

  private final Provider<SelectiveRecordingRepository> selectiveRecordingRepositoryProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public LivebankSelectiveRecordingComponent_Factory(
      Provider<Observable<SelectiveRecordingSwitchEvent>> selectiveRecordingSwitchEventStreamProvider,
      Provider<Observable<SelectiveRecordingStateEvent>> selectiveRecordingStateEventStreamProvider,
      Provider<SelectiveRecordingRepository> selectiveRecordingRepositoryProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    this.selectiveRecordingSwitchEventStreamProvider = selectiveRecordingSwitchEventStreamProvider;
    this.selectiveRecordingStateEventStreamProvider = selectiveRecordingStateEventStreamProvider;
    this.selectiveRecordingRepositoryProvider = selectiveRecordingRepositoryProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static LivebankSelectiveRecordingComponent_Factory create(
      Provider<Observable<SelectiveRecordingSwitchEvent>> selectiveRecordingSwitchEventStreamProvider,
      Provider<Observable<SelectiveRecordingStateEvent>> selectiveRecordingStateEventStreamProvider,
      Provider<SelectiveRecordingRepository> selectiveRecordingRepositoryProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    return new LivebankSelectiveRecordingComponent_Factory(selectiveRecordingSwitchEventStreamProvider, selectiveRecordingStateEventStreamProvider, selectiveRecordingRepositoryProvider, applicationConfigurationProvider);
  }

  /**
   * Passes its arguments straight to the component constructor without keeping them, so each call
   * yields a separate component.
   */
  public static LivebankSelectiveRecordingComponent newInstance(
      Observable<SelectiveRecordingSwitchEvent> selectiveRecordingSwitchEventStream,
      Observable<SelectiveRecordingStateEvent> selectiveRecordingStateEventStream,
      SelectiveRecordingRepository selectiveRecordingRepository,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    return new LivebankSelectiveRecordingComponent(selectiveRecordingSwitchEventStream, selectiveRecordingStateEventStream, selectiveRecordingRepository, applicationConfigurationProvider);
  }

  @Override
  public LivebankSelectiveRecordingComponent get() {
    // Each provider is queried in field order on every call, so whether two components share a
    // stream or repository depends on what those providers return.
    return newInstance(selectiveRecordingSwitchEventStreamProvider.get(), selectiveRecordingStateEventStreamProvider.get(), selectiveRecordingRepositoryProvider.get(), applicationConfigurationProvider.get());
  }
}
