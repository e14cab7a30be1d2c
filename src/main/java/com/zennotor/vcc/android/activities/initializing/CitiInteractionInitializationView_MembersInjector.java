/*
 * Fills five fields of a CitiInteractionInitializationView: text resources, avatar provider, theme
 * manager, popup renderer and exit-actions navigator. The constructor or create stores five
 * javax.inject Providers. injectMembers then calls get() on each one once, in that order, and
 * passes the result to the matching public static setter, which assigns the view's field directly.
 * Unlike the activity injector in the same package, it calls no other injector's setters.
 */
package com.zennotor.vcc.android.activities.initializing;

import Yn.b_2;

import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiInteractionInitializationView_MembersInjector implements b_2<CitiInteractionInitializationView> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<CitiThemeManager> themeManagerProvider;

  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  /**
   * Keeps the Providers without calling get(), so no dependency is created until injectMembers
   * runs. A null Provider is only noticed there.
   */
  public CitiInteractionInitializationView_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<CitiThemeManager> themeManagerProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.avatarProvider = avatarProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
  }

  public static b_2<CitiInteractionInitializationView> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<CitiThemeManager> themeManagerProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    return new CitiInteractionInitializationView_MembersInjector(textResourcesProvider, avatarProvider, themeManagerProvider, popupRenderingComponentProvider, exitActionsNavigatorProvider);
  }

  /**
   * Each call fetches new results from all five Providers and overwrites the view's fields. If one
   * get() throws, the fields set before it keep their new values and the rest keep whatever they
   * held.
   */
  @Override
  public void injectMembers(CitiInteractionInitializationView instance) {
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectAvatarProvider(instance, avatarProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
    injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
  }

  public static void injectTextResourcesProvider(CitiInteractionInitializationView instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectAvatarProvider(CitiInteractionInitializationView instance,
      AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  /**
   * Writes the view's themeManager field directly, so that field must not be private for this
   * assignment to compile.
   */
  public static void injectThemeManager(CitiInteractionInitializationView instance,
      CitiThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  public static void injectPopupRenderingComponent(CitiInteractionInitializationView instance,
      PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectExitActionsNavigator(CitiInteractionInitializationView instance,
      ExitActionsNavigator exitActionsNavigator) {
    instance.exitActionsNavigator = exitActionsNavigator;
  }
}
