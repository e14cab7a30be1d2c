/*
 * Assembles a LivebankTechnicalVerificationComponent from five injected dependencies: a device
 * model id string, connection info, the WebRTC controller, the client application configuration
 * and the interaction config. The providers are stored at construction and are only queried in
 * get, which resolves all five in field order and forwards them to newInstance. newInstance can
 * also be called directly with ready values, without going through any provider.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification;

import app.di8.d_2;

import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

public final class LivebankTechnicalVerificationComponent_Factory implements d_2<LivebankTechnicalVerificationComponent> {
  /**
   * Whatever String the graph binds here reaches the component unchanged, as its first constructor
   * argument, deviceModelId.
   */
  private final Provider<String> deviceModelIdProvider;

  private final Provider<ConnectionInfo> connectionInfoProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  /**
   * This holds a provider of IClientApplicationConfigurationProvider, so get unwraps one level and
   * passes the configuration provider object itself to the component.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  public LivebankTechnicalVerificationComponent_Factory(
      Provider<String> deviceModelIdProvider, Provider<ConnectionInfo> connectionInfoProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    this.deviceModelIdProvider = deviceModelIdProvider;
    this.connectionInfoProvider = connectionInfoProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.interactionConfigProvider = interactionConfigProvider;
  }

  @Override
  public LivebankTechnicalVerificationComponent get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. The
    // order must match the constructor's parameter list, and every get call yields a new
    // component.
    return newInstance(
        deviceModelIdProvider.get(), connectionInfoProvider.get(), webRtcControllerProvider.get(), applicationConfigurationProvider.get(), interactionConfigProvider.get());
  }

  public static LivebankTechnicalVerificationComponent_Factory create(
      Provider<String> deviceModelIdProvider, Provider<ConnectionInfo> connectionInfoProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    return new LivebankTechnicalVerificationComponent_Factory(deviceModelIdProvider, connectionInfoProvider, webRtcControllerProvider, applicationConfigurationProvider, interactionConfigProvider);
  }

  public static LivebankTechnicalVerificationComponent newInstance(String deviceModelId,
      ConnectionInfo connectionInfo, WebRtcController webRtcController,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      InteractionConfig interactionConfig) {
    return new LivebankTechnicalVerificationComponent(deviceModelId, connectionInfo, webRtcController, applicationConfigurationProvider, interactionConfig);
  }
}
