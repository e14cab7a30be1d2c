/*
 * Wires an upgrade view with five collaborators, starting with its presenter. The constructor, or
 * create, captures one Provider per collaborator. injectMembers then calls get() on each Provider
 * and assigns the result through a per-field static setter, in declaration order. Each setter is a
 * single field write, so a caller can also set any one field directly without going through
 * injectMembers.
 */
package com.zennotor.vcc.android.view.upgrade;

import dagger.MembersInjector;

import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.UpgradePresenter;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiUpgradeView_MembersInjector implements MembersInjector<CitiUpgradeView> {
  private final Provider<UpgradePresenter> presenterProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * Only stores the Providers; no get() runs until injectMembers. A dependency that cannot yet be
   * built when the injector is constructed is therefore fine, as long as it is ready by injection
   * time.
   */
  public CitiUpgradeView_MembersInjector(Provider<UpgradePresenter> presenterProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.presenterProvider = presenterProvider;
    this.avatarProvider = avatarProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.styleProvider = styleProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  /**
   * Parameters map one-to-one onto the constructor's, and the result is exposed only as the
   * MembersInjector interface.
   */
  public static MembersInjector<CitiUpgradeView> create(
      Provider<UpgradePresenter> presenterProvider, Provider<AvatarProvider> avatarProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new CitiUpgradeView_MembersInjector(presenterProvider, avatarProvider, textResourcesProvider, styleProvider, clientApplicationConfigurationProvider);
  }

  /**
   * This view's presenter field is set by this class's own setter, whereas the presentation chat
   * view subclass goes through the base view's setter.
   */
  public static void injectPresenter(CitiUpgradeView instance, UpgradePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAvatarProvider(CitiUpgradeView instance, AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectTextResourcesProvider(CitiUpgradeView instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectStyleProvider(CitiUpgradeView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectClientApplicationConfigurationProvider(CitiUpgradeView instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  /**
   * Each call makes a fresh get() per Provider, so injecting two views yields two presenters
   * unless the presenter Provider is scoped. A get() that throws leaves the later fields
   * unassigned.
   */
  @Override
  public void injectMembers(CitiUpgradeView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAvatarProvider(instance, avatarProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
  }
}
