/*
 * Populates the seven dependency fields of a BasePresentationView, such as its presenter,
 * screen-sharing player and renderer, from javax.inject Provider objects. The constructor or the
 * static create factory stores one Provider per dependency. injectMembers then pulls a value from
 * every provider and routes it through the public static inject methods, which assign the view's
 * fields directly. CitiPresentationView2_MembersInjector calls these same static methods to fill
 * the inherited fields of its subclass, so they are the common path by which the base fields get
 * set.
 */
package com.zennotor.vcc.android.view.presentation;

import Yn.b_2;

import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

import javax.inject.Provider;

/**
 * Holds nothing but the seven final providers, so one injector can be shared across many views and
 * never keeps a view.
 */
public final class BasePresentationView_MembersInjector implements b_2<BasePresentationView> {
  private final Provider<PresentationPresenter> presenterProvider;

  private final Provider<IScreenSharingPlayer> screenSharingPlayerProvider;

  private final Provider<IScreenImageRenderer> screenRendererProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<IAnnotationPresenterProvider> annotationPresenterProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider;

  /**
   * Each parameter here has a distinct type, so passing arguments in the wrong order fails to
   * compile. Nothing is null-checked, so a null provider surfaces only as a NullPointerException
   * the first time injectMembers calls get() on it.
   */
  public BasePresentationView_MembersInjector(Provider<PresentationPresenter> presenterProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IScreenImageRenderer> screenRendererProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider) {
    this.presenterProvider = presenterProvider;
    this.screenSharingPlayerProvider = screenSharingPlayerProvider;
    this.screenRendererProvider = screenRendererProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.annotationPresenterProvider = annotationPresenterProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.presentationArrowTranslatorProvider = presentationArrowTranslatorProvider;
  }

  /**
   * Same as the constructor, except that the result is typed as b_2<BasePresentationView>.
   */
  public static b_2<BasePresentationView> create(
      Provider<PresentationPresenter> presenterProvider,
      Provider<IScreenSharingPlayer> screenSharingPlayerProvider,
      Provider<IScreenImageRenderer> screenRendererProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider) {
    return new BasePresentationView_MembersInjector(presenterProvider, screenSharingPlayerProvider, screenRendererProvider, mediaChannelsAggregatorProvider, annotationPresenterProvider, applicationConfigurationProvider, presentationArrowTranslatorProvider);
  }

  /**
   * These public static setters are also what CitiPresentationView2_MembersInjector calls to fill
   * the inherited fields. Each one writes the field directly, so the field must be visible from
   * this package. Each stores a null argument without complaint.
   */
  public static void injectAnnotationPresenterProvider(BasePresentationView instance,
      IAnnotationPresenterProvider annotationPresenterProvider) {
    instance.annotationPresenterProvider = annotationPresenterProvider;
  }

  public static void injectApplicationConfigurationProvider(BasePresentationView instance,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectMediaChannelsAggregator(BasePresentationView instance,
      MediaChannelsAggregator mediaChannelsAggregator) {
    instance.mediaChannelsAggregator = mediaChannelsAggregator;
  }

  public static void injectPresentationArrowTranslator(BasePresentationView instance,
      PresentationArrowTranslator presentationArrowTranslator) {
    instance.presentationArrowTranslator = presentationArrowTranslator;
  }

  public static void injectPresenter(BasePresentationView instance,
      PresentationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenRenderer(BasePresentationView instance,
      IScreenImageRenderer screenRenderer) {
    instance.screenRenderer = screenRenderer;
  }

  public static void injectScreenSharingPlayer(BasePresentationView instance,
      IScreenSharingPlayer screenSharingPlayer) {
    instance.screenSharingPlayer = screenSharingPlayer;
  }

  @Override
  public void injectMembers(BasePresentationView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectScreenSharingPlayer(instance, screenSharingPlayerProvider.get());
    injectScreenRenderer(instance, screenRendererProvider.get());
    injectMediaChannelsAggregator(instance, mediaChannelsAggregatorProvider.get());
    injectAnnotationPresenterProvider(instance, annotationPresenterProvider.get());
    injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
    injectPresentationArrowTranslator(instance, presentationArrowTranslatorProvider.get());
  }
}
