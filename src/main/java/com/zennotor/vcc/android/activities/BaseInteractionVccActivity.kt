/*
 * An abstract base for interaction screens that injects its services in onCreate and attaches
 * itself to the dialogs manager and the permissions component across lifecycle callbacks. It also
 * turns the channel-reconnect streams into calls to overridable handlers. Disconnect and
 * cancel-sending prompts are exposed as Single<CloseDecision> values that resolve when a popup
 * button is tapped. A failed reconnect, or an interaction that ends with Disconnected_Technical,
 * leads to the technical-disconnect dialog. An error screen is shown once per activity.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.shared.events.collect
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.interaction.InteractionComponent
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator.CloseDecision
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.logging.ILoggingManager
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.di11.LivebankSdkBootstrap
import timber.log.Timber

abstract class BaseInteractionVccActivity : VccBaseActivity(), PermissionsComponent.PermissionRequestHandler {

    companion object {
        /**
         * String keys for Intent extras that carry the interaction's startup options.
         */
        const val EXTRA_ENABLE_RECORDING_AUDIO = "livebank.activity.enable_audio"
                const val EXTRA_ENABLE_RECORDING_VIDEO = "livebank.activity.enable_video"
                const val EXTRA_ENABLE_SPEAKER = "livebank.activity.enable_speaker"
                const val EXTRA_IS_FRONT_CAMERA = "livebank.activity.is_front_camera"
                const val EXTRA_TRANSFER = "livebank.activity.transferring"
                const val EXTRA_ASK_FOR_PERMISSIONS = "livebank.activity.ask_permissions"
    }

    /**
     * Holds the popup returned in askIfCancelSendingMessage so subclasses can reach it; nothing
     * else in this class assigns it.
     */
    protected var cancelSendingMessageDialog: Dialog? = null

    @Inject
    lateinit var channelsReconnectEventsProvider: ChannelsReconnectEventsProvider

    @Inject
    lateinit var clientAppConfig: IClientApplicationConfigurationProvider

    @Inject
    lateinit var dialogsManager: DialogsManager

    @Inject
    lateinit var fileDownloadManager: FileDownloadManager

    @Inject
    lateinit var interactionComponent: InteractionComponent

    @Inject
    lateinit var interactionConfig: InteractionConfig

    /**
     * Guard for showErrorScreen. It is set after the first error screen and never reset here, so
     * later errors on the same activity show nothing.
     */
    protected var isCriticalErrorDisplayed : Boolean = false

    @Inject
    lateinit var loggingManager: ILoggingManager

    @Inject
    lateinit var mediaServicesController: VccMediaServicesController

    @Inject
    lateinit var mediaStateProvider: IMediaStateProvider

    @Inject
    lateinit var permissionsComponent: PermissionsComponent

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * The CC check only chooses the dialog variant. The session mode is read again when the button
     * action runs, so the exit path follows the mode at tap time.
     */
    private fun showTechnicalDisconnectDialog() {
        val isCC = sessionProvider.sessionMode is SessionProvider.SessionMode.CC
        popupRenderingComponent.technicalDisconnectDialog(isCC, this) {
            val sessionMode = sessionProvider.sessionMode
            // A chat-only CC session is terminated outright; every other mode closes with a
            // summary whose reason is Disconnected_Technical.
            if (sessionMode is SessionProvider.SessionMode.CC && sessionMode.isOnlyChat()) {
                exitActionsNavigator.terminateLivebank()
            } else {
                closeLivebankWithSummary(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
            }
        }
    }

    /**
     * The Single emits only from a button callback. Accept maps to Cancel and also runs the
     * onInteractionDisconnectDeny hook, while deny maps to Disconnect. This is the reverse of the
     * mapping in askIfDisconnect.
     */
    override fun askIfCancelSendingMessage(): Single<CloseDecision> =
    Single.create { emitter ->
        cancelSendingMessageDialog = popupRenderingComponent.showCancelSendingMessagePopup(
        context = this,
        acceptButtonAction = {
            emitter.onSuccess(CloseDecision.Cancel)
            onInteractionDisconnectDeny()
        },
        denyButtonAction = {
            emitter.onSuccess(CloseDecision.Disconnect)
        })
    }

    /**
     * Accept maps to Disconnect, and deny maps to Cancel plus the onInteractionDisconnectDeny
     * hook. The prompt text comes from getDisconnectMessageKey, which subclasses may override.
     */
    override fun askIfDisconnect() : Single<CloseDecision> =
    Single.create<CloseDecision> { emitter ->
        popupRenderingComponent.showDisconnectInteractionPopup(
        context = this,
        message = textResourcesProvider.getText(getDisconnectMessageKey()),
        acceptButtonAction = { emitter.onSuccess(CloseDecision.Disconnect) },
        denyButtonAction = {
            emitter.onSuccess(CloseDecision.Cancel)
            onInteractionDisconnectDeny()
        })
    }

    /**
     * With no distinct close option, this returns the same prompt and results as askIfDisconnect.
     */
    override fun askIfDisconnectOrClose(): Single<CloseDecision> {
        Timber.d("askIfDisconnectOrClose: not implemented, showing askIfDisconnect")
        return askIfDisconnect()
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context.
     */
    override fun checkForPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission)

    /**
     * Lets the dialogs manager release the dialogs it tracks for this activity; onDestroy calls
     * it.
     */
    protected fun clearDialogs() {
        dialogsManager.onActivityDestroyed(this)
    }

    protected fun finishActivityWithoutService() {
        Timber.w("finishActivityWithoutService")
        finish()
    }

    /**
     * Override to show a different confirmation text in askIfDisconnect.
     */
    protected open fun getDisconnectMessageKey() = ApplicationTextResourcesKey.MobileDisconnectConfirmation

    /**
     * The three reconnect handlers only log by default. subscribeEvents calls them on the main
     * thread.
     */
    open fun handleReconnectFailedEvent() {
        Timber.w("ChannelsReconnectFailedEvent called")
    }

    open fun handleReconnectFinishedEvent()  {
        Timber.d("ChannelsReconnectFinishedEvent called")
    }

    open fun handleReconnectingEvent()  {
        Timber.w("ChannelsReconnectingEvent called")
    }

    /**
     * Runs the base behaviour first, then offers the technical-disconnect dialog.
     */
    override fun notifyReconnectFailed() {
        super.notifyReconnectFailed()
        showTechnicalDisconnectDialog()
    }

    /**
     * super is not called, so the default finish does not happen; the exit navigator decides what
     * back does.
     */
    override fun onBackPressed() {
        Timber.d("onBackPressed")
        exitActionsNavigator.backButtonPressed()
    }

    /**
     * Injection has to come before dialogsManager is used below. The single-space title blanks the
     * title text.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        title = " "
        LivebankSdkBootstrap.getComponent().injectBaseInteractionVccActivity(this)

        Timber.d("onCreate, savedInstanceState: $savedInstanceState")

        dialogsManager.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        clearDialogs()
    }

    open fun onInteractionDisconnectDeny() = Unit

    protected open fun onInteractionFinished() {
        Timber.d("onInteractionFinished")
        // A null status code falls to the else branch and closes as Disconnected_Technical without
        // the dialog. For example, Disconnected_Technical shows the dialog, while any other
        // non-null code closes with that code.
        when(interactionObject.getInteractionStatusCode()){
            InteractionStatusCode.Disconnected_Technical -> {
                showTechnicalDisconnectDialog()
            }
            else -> {
                closeLivebankWithSummary(ClosingReasonInfo(interactionObject.getInteractionStatusCode() ?: InteractionStatusCode.Disconnected_Technical))
            }
        }
    }

    /**
     * Results are handed to the permissions component together with this activity so it can match
     * them to the pending request.
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<out String>, grantResults : IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("onRequestPermissionsResult, permissions: $permissions, requestCode: $requestCode, grantResults: $grantResults")
        permissionsComponent.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        dialogsManager.onActivityResumed()
    }

    /**
     * This activity is the request handler only between onStart and onStop, the span in which it
     * is visible.
     */
    override fun onStart() {
        super.onStart()
        permissionsComponent.setPermissionsRequestHandler(this)
    }

    override fun onStop() {
        super.onStop()
        permissionsComponent.removePermissionsRequestHandler(this)
    }

    /**
     * Opens the system app-details screen for this package. NEW_TASK is needed to start it as a
     * separate task, and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps that screen out of the back
     * stack and the recents list.
     */
    protected fun openAppSettingsScreen() {
        startActivity(
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        })
    }

    override fun requestForPermissions(
        permissions: Array<out String>,
        requestCode: Int) {

        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * The lambda given to the popup opens app settings, where the user can re-enable a permission
     * that was permanently denied.
     */
    override fun showDisabledPermissionDialog(permission: String) {
        popupRenderingComponent.checkForDisabledPermission(this, permission) {
            openAppSettingsScreen()
        }
    }

    /**
     * Only the first call shows a screen, and the flag is set right after. The screen's action
     * finishes the activity through finishWithErrorBroadcast.
     */
    protected open fun showErrorScreen(event : LivebankErrorEvent) {
        Timber.d("showErrorScreen, event: $event")
        if(!isCriticalErrorDisplayed){
            popupRenderingComponent.showErrorScreen(this, event) { finishWithErrorBroadcast() }
            isCriticalErrorDisplayed=true
        }
    }

    /**
     * Each reconnect stream is observed on the main thread so handlers may touch views, and each
     * subscription is handed to collect.
     */
    override fun subscribeEvents() {
        collect(
        channelsReconnectEventsProvider.channelsReconnectingEventStream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWithDefaults { handleReconnectingEvent() })

        collect(
        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWithDefaults { handleReconnectFinishedEvent() })

        collect(
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWithDefaults { handleReconnectFailedEvent() })
    }
}
