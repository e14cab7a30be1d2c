/*
 * Sets three fields of a BaseVideoView (an InteractionNavigatorProvider, a UserInteractorProvider
 * and an OLPComponent) from Provider objects kept since construction. injectMembers calls each
 * provider's get() in that order and passes the value to a public static setter that writes the
 * field directly. The setters can also be called alone to set one field.
 */
package com.zennotor.vcc.android.activities.video.contract;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;

import javax.inject.Provider;

public final class BaseVideoView_MembersInjector implements MembersInjector<BaseVideoView> {
  /**
   * Two layers of provider: this javax Provider yields an InteractionNavigatorProvider object, and
   * that object is what gets stored on the view.
   */
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<OLPComponent> olpComponentProvider;

  public BaseVideoView_MembersInjector(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<OLPComponent> olpComponentProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.olpComponentProvider = olpComponentProvider;
  }

  public static MembersInjector<BaseVideoView> create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<OLPComponent> olpComponentProvider) {
    return new BaseVideoView_MembersInjector(interactionNavigatorProvider, userInteractorProvider, olpComponentProvider);
  }

  /**
   * Calls get() afresh for each view; a provider that throws stops the remaining assignments.
   */
  @Override
  public void injectMembers(BaseVideoView instance) {
    injectInteractionNavigatorProvider(instance, interactionNavigatorProvider.get());
    injectUserInteractorProvider(instance, userInteractorProvider.get());
    injectOlpComponent(instance, olpComponentProvider.get());
  }

  public static void injectInteractionNavigatorProvider(BaseVideoView instance,
      InteractionNavigatorProvider interactionNavigatorProvider) {
    instance.interactionNavigatorProvider = interactionNavigatorProvider;
  }

  public static void injectUserInteractorProvider(BaseVideoView instance,
      UserInteractorProvider userInteractorProvider) {
    instance.userInteractorProvider = userInteractorProvider;
  }

  /**
   * Plain field write with no null check; null clears the field.
   */
  public static void injectOlpComponent(BaseVideoView instance, OLPComponent olpComponent) {
    instance.olpComponent = olpComponent;
  }
}
