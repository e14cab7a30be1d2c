/*
 * Builds LivebankInitializingErrorComponent objects from eight providers. They cover text
 * resources, Android Resources and Context, out-of-working-hours state, the interaction object,
 * client configuration, interaction type and meeting info. Creating the factory only records the
 * providers, so it can be set up before any of those values exist. Each get call resolves all
 * eight in constructor order and hands the results to newInstance. newInstance calls the component
 * constructor with the same order. Callers that already hold resolved values can call newInstance
 * alone.
 */
package com.zennotor.vcc.android.components.initializing.error;

import android.content.Context;
import android.content.res.Resources;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankInitializingErrorComponent_Factory implements Factory<LivebankInitializingErrorComponent> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  /**
   * Supplies the Android Resources object itself. In newInstance the matching parameter is still
   * called resourcesProvider, but it receives a plain Resources instance, not a Provider.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider;

  /**
   * Yields the interaction object directly. The newInstance parameter fed from it is named
   * interactionObjectProvider but holds a resolved IInteractionObject.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<MeetingInfoProvider> meetingInfoProvider;

  /**
   * Only assigns the eight fields, without checks or resolution. A null provider stored here fails
   * with NullPointerException only later, when get dereferences it.
   */
  public LivebankInitializingErrorComponent_Factory(
      Provider<ITextResourcesProvider> textResourcesProvider, Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<MeetingInfoProvider> meetingInfoProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.outOfWorkingHoursStateProvider = outOfWorkingHoursStateProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.meetingInfoProvider = meetingInfoProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order and no added checks.
   */
  public static LivebankInitializingErrorComponent_Factory create(
      Provider<ITextResourcesProvider> textResourcesProvider, Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<MeetingInfoProvider> meetingInfoProvider) {
    return new LivebankInitializingErrorComponent_Factory(textResourcesProvider, resourcesProvider, contextProvider, outOfWorkingHoursStateProvider, interactionObjectProvider, clientConfigurationProvider, interactionTypeProvider, meetingInfoProvider);
  }

  /**
   * Passes its eight arguments straight to the component constructor in the order received, with
   * no null checks and no transformation. Context is the only parameter whose name drops the
   * Provider suffix.
   */
  public static LivebankInitializingErrorComponent newInstance(
      ITextResourcesProvider textResourcesProvider, Resources resourcesProvider,
      Context context, OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider,
      IInteractionObject interactionObjectProvider,
      IClientApplicationConfigurationProvider clientConfigurationProvider,
      InteractionTypeProvider interactionTypeProvider,
      MeetingInfoProvider meetingInfoProvider) {
    return new LivebankInitializingErrorComponent(textResourcesProvider, resourcesProvider, context, outOfWorkingHoursStateProvider, interactionObjectProvider, clientConfigurationProvider, interactionTypeProvider, meetingInfoProvider);
  }

  @Override
  public LivebankInitializingErrorComponent get() {
    // Each call builds a new component and queries every provider again, so the component sees
    // whatever the providers yield at that moment. If any provider throws, the providers after it
    // are not called and no component is built.
    return newInstance(textResourcesProvider.get(), resourcesProvider.get(), contextProvider.get(), outOfWorkingHoursStateProvider.get(), interactionObjectProvider.get(), clientConfigurationProvider.get(), interactionTypeProvider.get(), meetingInfoProvider.get());
  }
}
