/*
 * Builds time synchronizer instances from two javax.inject providers, one for the time
 * synchronization repository and one for the interaction object. Both providers are kept in final
 * fields and not touched until get(). get() asks each provider once and passes the repository
 * first and the interaction object second to newInstance. create only wraps the constructor.
 * newInstance builds the synchronizer directly from dependencies the caller already holds.
 */
package com.zennotor.vcc.shared.communication.timeSynchronization;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.TimeSynchronizationRepository;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankTimeSynchronizer_Factory implements Factory<LivebankTimeSynchronizer> {
  private final Provider<TimeSynchronizationRepository> timeSynchronizationRepositoryProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public LivebankTimeSynchronizer_Factory(
      Provider<TimeSynchronizationRepository> timeSynchronizationRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.timeSynchronizationRepositoryProvider = timeSynchronizationRepositoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  /**
   * Each call builds a new synchronizer, but the repository and interaction object it receives may
   * be shared, depending on how the providers are bound.
   */
  @Override
  public LivebankTimeSynchronizer get() {
    return newInstance(
        timeSynchronizationRepositoryProvider.get(), interactionObjectProvider.get());
  }

  public static LivebankTimeSynchronizer_Factory create(
      Provider<TimeSynchronizationRepository> timeSynchronizationRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankTimeSynchronizer_Factory(timeSynchronizationRepositoryProvider, interactionObjectProvider);
  }

  public static LivebankTimeSynchronizer newInstance(
      TimeSynchronizationRepository timeSynchronizationRepository,
      IInteractionObject interactionObject) {
    return new LivebankTimeSynchronizer(timeSynchronizationRepository, interactionObject);
  }
}
