/*
 * Fills the injected fields of the main activity: presenter, theme manager, cleanup manager,
 * connectivity info, conference component, two repositories, a fake callback-event emitter and
 * four event streams. Each method assigns its argument directly to one package-visible field of
 * the instance, with no null check or other logic. The target fields must therefore stay
 * package-visible and keep these names.
 */
package com.zennotor.vcc.android.activities.main;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent;
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter;
import com.zennotor.vcc.android.repository.ChatRepository;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.shared.interaction.IInteractionCallbackEventsFakeEmitter;
import io.reactivex.Observable;

/** Writes the injected fields that CitiMainActivity declares; the LiveBank UI component calls these. */
public final class CitiMainActivity_MembersInjector {
    /**
     * The class has only static methods, so it is never instantiated.
     */
    private CitiMainActivity_MembersInjector() {
    }

    public static void injectConnectionInfo(CitiMainActivity instance, ConnectionInfo value) {
        instance.connectionInfo = value;
    }

    /**
     * This is the same cleanup-manager type that the disconnection screen calls cleanup on from
     * its button.
     */
    public static void injectICleanupManager(CitiMainActivity instance, ICleanupManager value) {
        instance.iCleanupManager = value;
    }

    public static void injectCitiMainPresenter(CitiMainActivity instance, CitiMainPresenter value) {
        instance.citiMainPresenter = value;
    }

    public static void injectCitiThemeManager(CitiMainActivity instance, CitiThemeManager value) {
        instance.citiThemeManager = value;
    }

    /**
     * The stream is only stored; nothing here subscribes to it.
     */
    public static void injectInteractionWillNotBeCreatedEventStream(CitiMainActivity instance, Observable<InteractionWillNotBeCreatedEvent> value) {
        instance.interactionWillNotBeCreatedEventStream = value;
    }

    public static void injectCallbackEventsFakeEmitter(CitiMainActivity instance, IInteractionCallbackEventsFakeEmitter value) {
        instance.callbackEventsFakeEmitter = value;
    }

    public static void injectCustomerPartyInitializedEventStream(CitiMainActivity instance, Observable<CustomerPartyInitializedEvent> value) {
        instance.customerPartyInitializedEventStream = value;
    }

    /**
     * Stored like the other fields. The order of these calls does not matter, because each method
     * writes a different field.
     */
    public static void injectConferenceComponent(CitiMainActivity instance, ConferenceComponent value) {
        instance.conferenceComponent = value;
    }

    public static void injectSecondInteractionConnectedStream(CitiMainActivity instance, Observable<SecondInteractionConnectedEvent> value) {
        instance.secondInteractionConnectedStream = value;
    }

    public static void injectBindChatListenersEventStream(CitiMainActivity instance, Observable<BindChatListenersEvent> value) {
        instance.bindChatListenersEventStream = value;
    }

    /**
     * Stores the repository instance passed in; a second call replaces the field.
     */
    public static void injectRmEngagementModelRepository(CitiMainActivity instance, RMEngagementModelRepository value) {
        instance.rmEngagementModelRepository = value;
    }

    public static void injectChatRepository(CitiMainActivity instance, ChatRepository value) {
        instance.chatRepository = value;
    }
}
