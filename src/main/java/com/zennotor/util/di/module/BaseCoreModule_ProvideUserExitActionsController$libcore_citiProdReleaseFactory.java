/*
 * Builds the ExitActionsNavigator by handing ten collaborators to BaseCoreModule's
 * provideUserExitActionsController$libcore_citiProdRelease method. The constructor, or create,
 * stores the module and one javax.inject Provider per collaborator. get() asks every Provider for
 * its value and passes the results in a fixed order to the static provide method, which calls the
 * module and returns the result through Preconditions.ensureNotNull. Nothing is cached here, so
 * each get() call is a new call into the module.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory
        implements Factory<ExitActionsNavigator>
{
  /**
   * The module whose method builds the navigator; it is kept for the factory's whole life and
   * reused on every get().
   */
  private final BaseCoreModule module;
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;
  private final Provider<InteractionNavigatorProvider> navigatorProvider;
  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;
  /**
   * get() on this Provider yields a SessionProvider object, not a session, and the module receives
   * that object as it is.
   */
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<InteractionTerminator> interactionTerminatorProvider;
  private final Provider<InteractionStateProvider> interactionStateProvider;
  /**
   * Asks for the InteractionObject type itself rather than IInteractionObject, as the video
   * factories do, so it resolves through whichever binding serves that exact type.
   */
  private final Provider<InteractionObject> interactionObjectProvider;
  private final Provider<SessionTerminator> sessionTerminatorProvider;
  private final Provider<InteractionMediaTerminator> mediaTerminatorProvider;
  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Stores each argument as given, without checks; a null Provider would only surface as a
   * NullPointerException when get() dereferences it.
   */
  public BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory(BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionObject> interactionObjectProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<InteractionMediaTerminator> mediaTerminatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    this.module = module;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.sessionProvider = sessionProvider;
    this.interactionTerminatorProvider = interactionTerminatorProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.sessionTerminatorProvider = sessionTerminatorProvider;
    this.mediaTerminatorProvider = mediaTerminatorProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
  }

  /**
   * Takes the same eleven arguments in the same order as the constructor and only forwards them,
   * so a new dependency must be added here, in the constructor, in the fields and in get() alike.
   */
  public static BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory create(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionObject> interactionObjectProvider,
      Provider<SessionTerminator> sessionTerminatorProvider,
      Provider<InteractionMediaTerminator> mediaTerminatorProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    return new BaseCoreModule_ProvideUserExitActionsController$libcore_citiProdReleaseFactory(
        module,
         applicationConfigurationProvider,
         navigatorProvider,
         applicationNavigatorGetterProvider,
         sessionProvider,
         interactionTerminatorProvider,
         interactionStateProvider,
         interactionObjectProvider,
         sessionTerminatorProvider,
         mediaTerminatorProvider,
         externalAppCommunicationApiProvider);
  }

  /**
   * Lets a caller that already holds resolved instances build the navigator without Providers. The
   * values reach the module method by position, and since all ten collaborator types differ, a
   * swapped pair fails to compile instead of passing the wrong object.
   */
  public static ExitActionsNavigator provideUserExitActionsController$libcore_citiProdRelease(
      BaseCoreModule instance, IClientApplicationConfigurationProvider applicationConfigurationProvider,
      InteractionNavigatorProvider navigatorProvider,
      ApplicationNavigatorGetter applicationNavigatorGetter, SessionProvider sessionProvider,
      InteractionTerminator interactionTerminator,
      InteractionStateProvider interactionStateProvider, InteractionObject interactionObject,
      SessionTerminator sessionTerminator, InteractionMediaTerminator mediaTerminator,
      ExternalAppCommunicationApi externalAppCommunicationApi) {
    return Preconditions.ensureNotNull(instance.provideUserExitActionsController$libcore_citiProdRelease(applicationConfigurationProvider, navigatorProvider, applicationNavigatorGetter, sessionProvider, interactionTerminator, interactionStateProvider, interactionObject, sessionTerminator, mediaTerminator, externalAppCommunicationApi));
  }

  @Override
  public ExitActionsNavigator get() {
    // Java evaluates the ten Provider.get() calls left to right, so the dependencies are resolved
    // in this order; if one throws, the later ones are never requested and the module is not
    // called.
    return provideUserExitActionsController$libcore_citiProdRelease(module, applicationConfigurationProvider.get(), navigatorProvider.get(), applicationNavigatorGetterProvider.get(), sessionProvider.get(), interactionTerminatorProvider.get(), interactionStateProvider.get(), interactionObjectProvider.get(), sessionTerminatorProvider.get(), mediaTerminatorProvider.get(), externalAppCommunicationApiProvider.get());
  }
}
