/*
 * Fills five fields of a CitiSurveyView (style, text resources, avatars, a resource provider and a
 * summary survey presenter) from javax.inject providers captured when the injector is built.
 * injectMembers pulls one value from each provider and passes it to the matching static setter,
 * which assigns the view's field directly. Those fields therefore cannot be private. The public
 * static setters can be used on their own when only one dependency has to be replaced.
 */
package com.zennotor.vcc.android.widget;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiSurveyView_MembersInjector implements MembersInjector<CitiSurveyView> {

  private final Provider<IStyleProvider> styleProvider;
  private final Provider<ITextResourcesProvider> textResourcesProvider;
  private final Provider<AvatarProvider> avatarProvider;
  /**
   * Bound to the view's citiResourcesProvider field, which is typed as the general
   * IResourceProvider.
   */
  private final Provider<IResourceProvider> citiResourcesProvider;
  /**
   * Its setter writes a field named summarySurveyPresenter, not one named after this provider.
   */
  private final Provider<SummarySurveyPresenter> summarySurveyPresenterProvider;

  public CitiSurveyView_MembersInjector(Provider<IStyleProvider> styleProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<IResourceProvider> citiResourcesProvider,
      Provider<SummarySurveyPresenter> summarySurveyPresenterProvider) {
    this.styleProvider = styleProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.avatarProvider = avatarProvider;
    this.citiResourcesProvider = citiResourcesProvider;
    this.summarySurveyPresenterProvider = summarySurveyPresenterProvider;
  }

  public static MembersInjector<CitiSurveyView> create(Provider<IStyleProvider> styleProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<IResourceProvider> citiResourcesProvider,
      Provider<SummarySurveyPresenter> summarySurveyPresenterProvider) {
    return new CitiSurveyView_MembersInjector(
        styleProvider,
        textResourcesProvider,
        avatarProvider,
        citiResourcesProvider,
        summarySurveyPresenterProvider);
  }

  public static void injectAvatarProvider(CitiSurveyView instance,
      AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectCitiResourcesProvider(CitiSurveyView instance,
      IResourceProvider citiResourcesProvider) {
    instance.citiResourcesProvider = citiResourcesProvider;
  }

  public static void injectStyleProvider(CitiSurveyView instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectSummarySurveyPresenter(CitiSurveyView instance,
      SummarySurveyPresenter summarySurveyPresenter) {
    instance.summarySurveyPresenter = summarySurveyPresenter;
  }

  public static void injectTextResourcesProvider(CitiSurveyView instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  /**
   * The order is style, text, avatar, resources, then presenter. get() is invoked on every call,
   * so each view receives whatever each provider hands out at that moment. If a provider throws,
   * the later fields are not set.
   */
  @Override
  public void injectMembers(CitiSurveyView instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectAvatarProvider(instance, avatarProvider.get());
    injectCitiResourcesProvider(instance, citiResourcesProvider.get());
    injectSummarySurveyPresenter(instance, summarySurveyPresenterProvider.get());
  }
}
