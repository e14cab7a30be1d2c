/*
 * Builds LivebankUncaughtExceptionHandler objects for the injection graph. The graph hands in one
 * Provider per handler dependency, the factory stores the five providers, and each get() pulls a
 * value from every provider and passes them through newInstance to the handler constructor. create
 * is the static way to obtain a factory from providers. newInstance builds a handler directly when
 * the caller already holds the five dependencies. No handler is cached here, so whether instances
 * are shared depends on the caller and on how the providers are scoped.
 */
package com.zennotor.vcc.android.errorHandling;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

public final class LivebankUncaughtExceptionHandler_Factory implements Factory<LivebankUncaughtExceptionHandler> {
  /**
   * Each provider is read only inside get(), so a dependency is not resolved until a handler is
   * actually requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ICleanupManager> iCleanupManagerProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Only stores the providers and calls nothing on them, so a null provider goes unnoticed until
   * get() dereferences it.
   */
  public LivebankUncaughtExceptionHandler_Factory(
      Provider<Context> contextProvider,
      Provider<ICleanupManager> iCleanupManagerProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    this.contextProvider = contextProvider;
    this.iCleanupManagerProvider = iCleanupManagerProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
  }

  public static LivebankUncaughtExceptionHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<ICleanupManager> iCleanupManagerProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    return new LivebankUncaughtExceptionHandler_Factory(contextProvider, iCleanupManagerProvider, vccStatisticsAggregatorProvider, interactionEventAggregatorProvider, externalAppCommunicationApiProvider);
  }

  /**
   * Arguments are passed positionally in the handler constructor's order: context, cleanup
   * manager, statistics aggregator, interaction event aggregator, external app API.
   */
  public static LivebankUncaughtExceptionHandler newInstance(Context context,
      ICleanupManager iCleanupManager, IVccStatisticsAggregator vccStatisticsAggregator,
      IInteractionEventAggregator interactionEventAggregator, ExternalAppCommunicationApi externalAppCommunicationApi) {
    return new LivebankUncaughtExceptionHandler(context, iCleanupManager, vccStatisticsAggregator, interactionEventAggregator, externalAppCommunicationApi);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in parameter order,
   * and a new handler is built on every call.
   */
  @Override
  public LivebankUncaughtExceptionHandler get() {
    return newInstance(contextProvider.get(), iCleanupManagerProvider.get(), vccStatisticsAggregatorProvider.get(), interactionEventAggregatorProvider.get(), externalAppCommunicationApiProvider.get());
  }
}
