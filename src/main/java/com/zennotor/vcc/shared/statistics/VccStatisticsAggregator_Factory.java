/*
 * Builds VccStatisticsAggregator objects for dependency injection from four providers held since
 * construction. get pulls the interaction object, log repository and handler from their providers.
 * It passes the Gson provider through c_2.b, whose result fills the Lazy<Gson> parameter. All four
 * then go to newInstance, which calls the constructor.
 */
package com.zennotor.vcc.shared.statistics;

import dagger.Lazy;

import android.os.Handler;

import app.di8.c_2;
import app.di8.d_2;

import com.google.gson.Gson;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class VccStatisticsAggregator_Factory implements d_2<VccStatisticsAggregator> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<Handler> handlerProvider;

  public VccStatisticsAggregator_Factory(Provider<IInteractionObject> interactionObjectProvider,
      Provider<Gson> gsonProvider, Provider<LogRepository> logRepositoryProvider,
      Provider<Handler> handlerProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.gsonProvider = gsonProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VccStatisticsAggregator get() {
    // A new aggregator is made on every call; this factory keeps no instance.
    return newInstance(interactionObjectProvider.get(), c_2.b(gsonProvider), logRepositoryProvider.get(), handlerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same four providers.
   */
  public static VccStatisticsAggregator_Factory create(
      Provider<IInteractionObject> interactionObjectProvider, Provider<Gson> gsonProvider,
      Provider<LogRepository> logRepositoryProvider, Provider<Handler> handlerProvider) {
    return new VccStatisticsAggregator_Factory(interactionObjectProvider, gsonProvider, logRepositoryProvider, handlerProvider);
  }

  /**
   * Builds directly from already resolved dependencies, with no providers involved.
   */
  public static VccStatisticsAggregator newInstance(IInteractionObject interactionObject, Lazy<Gson> gson, LogRepository logRepository, Handler handler) {
    return new VccStatisticsAggregator(interactionObject, gson, logRepository, handler);
  }
}
