/*
 * Builds CitiInteractionActivityMonitor instances from six Providers, implementing
 * d_2<CitiInteractionActivityMonitor>. create stores the providers in a new factory. get asks each
 * provider for a value and passes all six values to newInstance, which calls the monitor's
 * constructor. newInstance can also be called directly with ready values, bypassing the providers.
 * Because newInstance uses new, each get returns a distinct monitor; whether its dependencies are
 * shared depends on what each Provider returns.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CitiInteractionActivityMonitor_Factory implements d_2<CitiInteractionActivityMonitor> {
  /**
   * Providers are held instead of values, so no dependency is resolved until get runs. Building
   * the factory creates nothing.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider;

  /**
   * Supplies the whole stream of InteractionObjectState values rather than one state.
   */
  private final Provider<Observable<InteractionObjectState>> interactionStateStreamProvider;

  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public CitiInteractionActivityMonitor_Factory(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.citiAliveSessionRepositoryProvider = citiAliveSessionRepositoryProvider;
    this.interactionStateStreamProvider = interactionStateStreamProvider;
    this.citiSettingsProvider = citiSettingsProvider;
    this.timeProvider = timeProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  /**
   * Each call evaluates the six provider get calls left to right in argument order, then builds a
   * new monitor. If any provider throws, the call ends before the monitor is constructed.
   */
  @Override
  public CitiInteractionActivityMonitor get() {
    return newInstance(
        interactionObjectProvider.get(),
        citiAliveSessionRepositoryProvider.get(),
        interactionStateStreamProvider.get(),
        citiSettingsProvider.get(),
        timeProvider.get(),
        clientApplicationConfigurationProvider.get());
  }

  /**
   * Static entry point that takes the same six providers, in the same order, as the constructor.
   */
  public static CitiInteractionActivityMonitor_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<Observable<InteractionObjectState>> interactionStateStreamProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new CitiInteractionActivityMonitor_Factory(
        interactionObjectProvider,
        citiAliveSessionRepositoryProvider,
        interactionStateStreamProvider,
        citiSettingsProvider,
        timeProvider,
        clientApplicationConfigurationProvider);
  }

  /**
   * The parameter order must match the CitiInteractionActivityMonitor constructor exactly. Every
   * argument is passed through unchanged.
   */
  public static CitiInteractionActivityMonitor newInstance(
      IInteractionObject interactionObject,
      CitiAliveSessionRepository citiAliveSessionRepository,
      Observable<InteractionObjectState> interactionStateStream,
      DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSettings,
      ITimeProvider timeProvider,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    return new CitiInteractionActivityMonitor(
        interactionObject,
        citiAliveSessionRepository,
        interactionStateStream,
        citiSettings,
        timeProvider,
        clientApplicationConfigurationProvider);
  }
}
