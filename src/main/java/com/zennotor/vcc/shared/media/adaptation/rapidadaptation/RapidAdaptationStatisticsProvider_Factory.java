/*
 * Builds RapidAdaptationStatisticsProvider objects from four providers that the factory stores.
 * create only wraps the providers in a new factory and fetches nothing. Each get call then
 * constructs a new statistics provider. newInstance lets a caller that already holds the resolved
 * values and Lazy handles call the constructor directly, without going through the stored
 * providers.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import dagger.Lazy;

import app.di8.c_2;
import app.di8.d_2;

import com.google.gson.Gson;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import java.io.File;

import javax.inject.Provider;

public final class RapidAdaptationStatisticsProvider_Factory implements
        d_2<RapidAdaptationStatisticsProvider> {
  /**
   * The providers are kept unresolved, so no dependency is fetched until get runs.
   */
  private final Provider<File> filesDirProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * No argument is checked or called here. A provider that fails surfaces only later, inside get.
   */
  public RapidAdaptationStatisticsProvider_Factory(Provider<File> filesDirProvider,
      Provider<LogRepository> logRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.filesDirProvider = filesDirProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  /**
   * A new provider per call. filesDir and gson go through c_2.b and arrive as Lazy values, while
   * logRepository and the configuration provider are fetched from their providers here.
   */
  @Override
  public RapidAdaptationStatisticsProvider get() {
    return newInstance(c_2.b(filesDirProvider), logRepositoryProvider.get(), c_2.b(gsonProvider), clientApplicationConfigurationProvider.get());
  }

  /**
   * Unlike the singleton-style factories in this package, each create call returns a distinct
   * factory bound to the given providers.
   */
  public static RapidAdaptationStatisticsProvider_Factory create(Provider<File> filesDirProvider,
      Provider<LogRepository> logRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new RapidAdaptationStatisticsProvider_Factory(filesDirProvider, logRepositoryProvider, gsonProvider, clientApplicationConfigurationProvider);
  }

  /**
   * This is a plain constructor call with no caching, so two calls yield two separate objects.
   */
  public static RapidAdaptationStatisticsProvider newInstance(Lazy<File> filesDir,
      LogRepository logRepository, Lazy<Gson> gson,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    return new RapidAdaptationStatisticsProvider(filesDir, logRepository, gson, clientApplicationConfigurationProvider);
  }
}
