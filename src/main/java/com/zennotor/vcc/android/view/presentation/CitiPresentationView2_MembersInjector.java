/*
 * Populates a CitiPresentationView2 with ten dependencies from javax.inject Providers. Seven of
 * them are inherited presentation fields, which this class sets through
 * BasePresentationView_MembersInjector's static inject methods, so the base-class wiring lives in
 * one place. The remaining three are text resources, style and a second client configuration
 * provider, and this class's own setters assign them. The constructor or create stores the
 * providers, and injectMembers does all of the pulling and assigning each time it is called.
 */
package com.zennotor.vcc.android.view.presentation;

import Yn.b_2;

import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

import javax.inject.Provider;

/**
 * This class neither extends nor holds a BasePresentationView_MembersInjector. It only calls that
 * class's static methods, which is why it keeps its own copies of all seven base providers.
 */
public final class CitiPresentationView2_MembersInjector implements b_2<CitiPresentationView2> {
  private final Provider<PresentationPresenter> presenterProvider;

  private final Provider<IScreenSharingPlayer> screenSharingPlayerProvider;

  private final Provider<IScreenImageRenderer> screenRendererProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<IAnnotationPresenterProvider> annotationPresenterProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IStyleProvider> styleProvider;

  /**
   * This is a second Provider of IClientApplicationConfigurationProvider, separate from
   * applicationConfigurationProvider. Its result goes into the view's own
   * clientApplicationConfigurationProvider field, while the other provider's result goes into the
   * inherited applicationConfigurationProvider field, and each provider's get() is called
   * independently.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * The sixth and tenth parameters share the type
   * Provider<IClientApplicationConfigurationProvider>, so swapping them still compiles but sends
   * each value into the other field. Keep the positional order the same here, in create and in
   * every caller. Nothing is null-checked.
   */
  public CitiPresentationView2_MembersInjector(Provider<PresentationPresenter> presenterProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IScreenImageRenderer> screenRendererProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.presenterProvider = presenterProvider;
    this.screenSharingPlayerProvider = screenSharingPlayerProvider;
    this.screenRendererProvider = screenRendererProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.annotationPresenterProvider = annotationPresenterProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.presentationArrowTranslatorProvider = presentationArrowTranslatorProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.styleProvider = styleProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  /**
   * Forwards all ten providers unchanged, in the same order as the constructor.
   */
  public static b_2<CitiPresentationView2> create(
      Provider<PresentationPresenter> presenterProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IScreenImageRenderer> screenRendererProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new CitiPresentationView2_MembersInjector(presenterProvider, screenSharingPlayerProvider, screenRendererProvider, mediaChannelsAggregatorProvider, annotationPresenterProvider, applicationConfigurationProvider, presentationArrowTranslatorProvider, textResourcesProvider, styleProvider, clientApplicationConfigurationProvider);
  }

  /**
   * Sets only the subclass field. The inherited applicationConfigurationProvider field is set
   * separately, through the base injector.
   */
  public static void injectClientApplicationConfigurationProvider(CitiPresentationView2 instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static void injectStyleProvider(CitiPresentationView2 instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(CitiPresentationView2 instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  @Override
  public void injectMembers(CitiPresentationView2 instance) {
    // These base setters accept a BasePresentationView, so passing a CitiPresentationView2
    // compiles only because it is a subtype of that class. If that type relation changes, these
    // seven calls stop compiling.
    BasePresentationView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BasePresentationView_MembersInjector.injectScreenSharingPlayer(instance, screenSharingPlayerProvider.get());
    BasePresentationView_MembersInjector.injectScreenRenderer(instance, screenRendererProvider.get());
    BasePresentationView_MembersInjector.injectMediaChannelsAggregator(instance, mediaChannelsAggregatorProvider.get());
    BasePresentationView_MembersInjector.injectAnnotationPresenterProvider(instance, annotationPresenterProvider.get());
    BasePresentationView_MembersInjector.injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
    BasePresentationView_MembersInjector.injectPresentationArrowTranslator(instance, presentationArrowTranslatorProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
  }
}
