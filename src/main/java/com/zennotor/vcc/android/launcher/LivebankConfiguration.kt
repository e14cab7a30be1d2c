package com.zennotor.vcc.android.launcher

import com.zennotor.vcc.android.rest.InteractionType

/**
 * The LiveBank start-up settings that the launcher builds from its intent extras (INIT_PARAMS and
 * the override flags); InteractionConfig reads them once per interaction.
 */
data class LivebankConfiguration(
    val libVersion: String,
    val serverAddress: String,
    val serverWebSocketAddress: String,
    val interactionType: InteractionType,
    val enableNoWaitingChat: Boolean,
    val enableContinuousChat: Boolean,
    val entryType: String,
    val subjectId: String,
    val initParams: String,
    val onlyTests: Boolean,
    val tryTcp: Boolean,
    val cvcSessionKey: String,
    val brokenTcp: Boolean,
    val brokenWss: Boolean,
    val brokenHttp: Boolean,
    val brokenWebrtcUdp: Boolean,
    val brokenWebrtcTls: Boolean,
    val brokenWebrtcTcp: Boolean,
    val cookieHashMap: HashMap<String, String>?,
    val userHash: String?,
    val allowNotification: Boolean?,
    val externalInteractionToken: String,
    val notificationConfiguration: NotificationConfiguration?,
    val webId: String,
    val isAllowTrustAllCerts: Boolean,
    val isForceTls12: Boolean,
    val isSslPinningEnabled: Boolean,
    val isInternalNotificationEnabled: Boolean,
    val estimatedWaitingTime: Long,
    val useContinuousChatModel: Boolean,
    val webRtcDisabledManually: Boolean,
    /** Passed as false by the launcher; nothing reads it. */
    val webRtcForced: Boolean,
    val aliveSessionServiceActive: Boolean,
    val protectedBroadcasts: Boolean,
    val overrideServerLogFlag: Boolean,
    val logTraceEnabledFlag: Boolean,
    val isBackButtonVisible: Boolean,
    val overrideToolbarTextValue: String?,
    val overridePdfSigningEnabled: Boolean,
    val askMicrophonePermissionDuringVerification: Boolean,
    val askCameraPermissionDuringVerification: Boolean,
    val disableFlavorVerification: Boolean,
    val invitationTokenEnabled: Boolean
)
