/*
 * Builds LivebankSessionInitializer instances from ten providers covering the session object,
 * initialization networking, configuration, text resources, WebRTC control, VP8 encoder
 * configuration, on-screen debugging, customer ban, survey management and the session callback
 * component. get() resolves nine of them eagerly and passes the WebRTC controller as a Lazy.
 * newInstance then forwards everything to the initializer's constructor in a fixed positional
 * order. create and the constructor only store providers, so no dependency is touched until get()
 * runs.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session;

import dagger.Lazy;

import app.di8.DoubleCheck;
import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.networking.SessionInitializationNetworking;
import com.zennotor.vcc.android.components.interaction.customerban.CustomerBan;
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class LivebankSessionInitializer_Factory implements Factory<LivebankSessionInitializer> {
  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<SessionInitializationNetworking> sessionInitializationNetworkingProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  /**
   * Unlike the other fields, this provider is never called directly by get(); it is wrapped into a
   * Lazy, so the initializer itself decides when a WebRtcController is obtained.
   */
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider;

  private final Provider<ScreenDebugManager> screenDebugManagerProvider;

  private final Provider<CustomerBan> customerBanProvider;

  private final Provider<SurveyManagementComponent> surveyManagementComponentProvider;

  /**
   * Typed to the SessionCallbackComponent abstraction rather than
   * LivebankSessionCallbackComponent, so which callback component the initializer receives depends
   * on the container's binding for that type.
   */
  private final Provider<SessionCallbackComponent> sessionCallbackComponentProvider;

  public LivebankSessionInitializer_Factory(Provider<ISessionObject> sessionObjectProvider,
      Provider<SessionInitializationNetworking> sessionInitializationNetworkingProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<ScreenDebugManager> screenDebugManagerProvider,
      Provider<CustomerBan> customerBanProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider) {
    this.sessionObjectProvider = sessionObjectProvider;
    this.sessionInitializationNetworkingProvider = sessionInitializationNetworkingProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.vp8ConfigurationProvider = vp8ConfigurationProvider;
    this.screenDebugManagerProvider = screenDebugManagerProvider;
    this.customerBanProvider = customerBanProvider;
    this.surveyManagementComponentProvider = surveyManagementComponentProvider;
    this.sessionCallbackComponentProvider = sessionCallbackComponentProvider;
  }

  public static LivebankSessionInitializer_Factory create(
      Provider<ISessionObject> sessionObjectProvider,
      Provider<SessionInitializationNetworking> sessionInitializationNetworkingProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<ScreenDebugManager> screenDebugManagerProvider,
      Provider<CustomerBan> customerBanProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider) {
    return new LivebankSessionInitializer_Factory(sessionObjectProvider, sessionInitializationNetworkingProvider, applicationConfigurationProvider, textResourcesProvider, webRtcControllerProvider, vp8ConfigurationProvider, screenDebugManagerProvider, customerBanProvider, surveyManagementComponentProvider, sessionCallbackComponentProvider);
  }

  /**
   * The parameter list mirrors the initializer constructor positionally. The webRtcController slot
   * is a Lazy rather than an instance, so a caller building directly must supply one, for example
   * DoubleCheck.lazyFromProvider over its own provider, as get() does.
   */
  public static LivebankSessionInitializer newInstance(ISessionObject s,
      SessionInitializationNetworking sessionInitializationNetworking,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      ITextResourcesProvider textResourcesProvider, Lazy<WebRtcController> webRtcController,
      IVp8ConfigurationProvider iVp8ConfigurationProvider,
      ScreenDebugManager screenDebugManager, CustomerBan customerBan,
      SurveyManagementComponent surveyManagementComponent,
      SessionCallbackComponent sessionCallbackComponent) {
    return new LivebankSessionInitializer(s, sessionInitializationNetworking, applicationConfigurationProvider, textResourcesProvider, webRtcController, iVp8ConfigurationProvider, screenDebugManager, customerBan, surveyManagementComponent, sessionCallbackComponent);
  }

  @Override
  public LivebankSessionInitializer get() {
    // DoubleCheck.lazyFromProvider wraps the provider without calling it, so building an
    // initializer never fetches a WebRtcController up front. The other nine providers are called
    // left to right in argument order, and an exception from any of them aborts construction
    // before the later ones run.
    return newInstance(sessionObjectProvider.get(), sessionInitializationNetworkingProvider.get(), applicationConfigurationProvider.get(), textResourcesProvider.get(), DoubleCheck.lazyFromProvider(webRtcControllerProvider), vp8ConfigurationProvider.get(), screenDebugManagerProvider.get(), customerBanProvider.get(), surveyManagementComponentProvider.get(), sessionCallbackComponentProvider.get());
  }
}
