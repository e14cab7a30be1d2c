/*
 * Sets the twelve injected fields of BaseInteractionVccActivity, one static method per field, each
 * a plain assignment with no check. The fields are read from another class in the same package, so
 * none of them can be private. Each field holds whatever the caller passed, null included, and a
 * later call overwrites an earlier one. The activity can rely on these fields only after the calls
 * have run.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.logging.ILoggingManager;

/** Writes the injected fields that BaseInteractionVccActivity declares; the LiveBank UI component calls these. */
public final class BaseInteractionVccActivity_MembersInjector {
    /**
     * The constructor is private, so other classes cannot instantiate this holder of static
     * methods.
     */
    private BaseInteractionVccActivity_MembersInjector() {
    }

    public static void injectChannelsReconnectEventsProvider(BaseInteractionVccActivity instance, ChannelsReconnectEventsProvider value) {
        instance.channelsReconnectEventsProvider = value;
    }

    /**
     * The field is named clientAppConfig although its type is
     * IClientApplicationConfigurationProvider; the method name follows the field.
     */
    public static void injectClientAppConfig(BaseInteractionVccActivity instance, IClientApplicationConfigurationProvider value) {
        instance.clientAppConfig = value;
    }

    public static void injectDialogsManager(BaseInteractionVccActivity instance, DialogsManager value) {
        instance.dialogsManager = value;
    }

    public static void injectFileDownloadManager(BaseInteractionVccActivity instance, FileDownloadManager value) {
        instance.fileDownloadManager = value;
    }

    public static void injectInteractionComponent(BaseInteractionVccActivity instance, InteractionComponent value) {
        instance.interactionComponent = value;
    }

    public static void injectInteractionConfig(BaseInteractionVccActivity instance, InteractionConfig value) {
        instance.interactionConfig = value;
    }

    public static void injectLoggingManager(BaseInteractionVccActivity instance, ILoggingManager value) {
        instance.loggingManager = value;
    }

    public static void injectMediaServicesController(BaseInteractionVccActivity instance, VccMediaServicesController value) {
        instance.mediaServicesController = value;
    }

    public static void injectMediaStateProvider(BaseInteractionVccActivity instance, IMediaStateProvider value) {
        instance.mediaStateProvider = value;
    }

    public static void injectPermissionsComponent(BaseInteractionVccActivity instance, PermissionsComponent value) {
        instance.permissionsComponent = value;
    }

    public static void injectPopupRenderingComponent(BaseInteractionVccActivity instance, PopupRenderingComponent value) {
        instance.popupRenderingComponent = value;
    }

    /**
     * Unlike the launcher's injector, no field here is wrapped in dagger.Lazy, so each value
     * stored is the object itself, not a deferred lookup.
     */
    public static void injectSessionProvider(BaseInteractionVccActivity instance, SessionProvider value) {
        instance.sessionProvider = value;
    }
}
