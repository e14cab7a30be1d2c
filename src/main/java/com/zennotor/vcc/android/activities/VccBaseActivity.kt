/*
 * Base activity for the app's screens that wires shared behaviour into the Android lifecycle once
 * subclasses call through to it. In onCreate it injects its dependencies, subscribes to the
 * application-error and remote-logger error streams on the main thread, reports the activity to
 * the lifecycle component and registers itself as the application navigator. Resume and pause
 * start and stop both the external-app broadcast monitoring and shake detection. Every way of
 * closing ends in finish(), and most of them first send a result broadcast and a hidden broadcast
 * through the external communication API. Error handling either finishes the activity, shows
 * stacked alert dialogs, or starts an error screen.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.shared.events.collect
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zennotor.util.extensions.getThrowableInfo
import com.zennotor.util.extensions.hideSoftKeyboard
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApiListener
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.FlavorChecker
import com.zennotor.vcc.android.helpers.ShakeDetector
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.service.VccInitializationService
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.EventsSubscriber
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

import java.util.ArrayList
import java.util.Arrays

import javax.inject.Inject

import io.reactivex.Observable
import io.reactivex.Single

import app.di11.LivebankSdkBootstrap

import kotlinx.coroutines.launch

import timber.log.Timber

abstract class VccBaseActivity : AppCompatActivity(), ShakeDetector.Listener,
    ExternalAppCommunicationApiListener, ApplicationNavigator, EventsSubscriber {

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var applicationErrorEventStream: Observable<ApplicationErrorEvent>

    @Inject
    lateinit var applicationNavigatorSetter: ApplicationNavigatorSetter

    @Inject
    lateinit var interactionObject: IInteractionObject

    @Inject
    lateinit var clientWindowStateController: ClientWindowStateController

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    @Inject
    lateinit var externalAppCommunicationApi: ExternalAppCommunicationApi

    /**
     * Not injected; it is assigned only in the setContentView overrides, so reading it before a
     * subclass sets its content view throws UninitializedPropertyAccessException.
     */
    protected lateinit var fastCustomizationConfig: FastCustomizationConfig

    @Inject
    lateinit var flavorChecker: FlavorChecker

    @Inject
    lateinit var globalInactivityMonitor: UserGlobalInactivityMonitor

    @Inject
    lateinit var interactionEventAggregator: IInteractionEventAggregator

    @Inject
    lateinit var lifecycleAppStateComponent: LifecycleAppStateComponent

    @Inject
    lateinit var navigatorProvider: InteractionNavigatorProvider

    @Inject
    lateinit var remoteLoggerErrorActivityEventStream: Observable<RemoteLoggerErrorActivityEvent>

    @Inject
    lateinit var sensorManager: SensorManager

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var userInactivityMonitor: UserInactivityMonitor

    @Inject
    lateinit var vccStatisticsAggregator: IVccStatisticsAggregator

    @Inject
    lateinit var videoComponent: VideoComponent

    @Inject
    lateinit var webRtcObject: WebRtcObject

    /**
     * Owned by this activity and exposed through the EventsSubscriber contract.
     */
    override val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Replaced by a new detector on every resume and stopped on pause, so at most one detector is
     * active while the activity is resumed.
     */
    private var shakeDetector: ShakeDetector? = null
    /**
     * Each remote-logger error dialog that was shown is appended here. Entries are never removed,
     * so both dismissAllErrorPopups and onDestroy cancel every dialog ever shown, including ones
     * the user already closed.
     */
    private val activeAlertDialogs: MutableList<AlertDialog> = ArrayList<AlertDialog>()
    /**
     * Once set, it stays set for the life of this activity instance and suppresses every later
     * remote-logger error dialog.
     */
    private var hideErrorPopups = false
    private fun dismissAllErrorPopups() {
        // Set before cancelling so that an error event arriving during the loop already sees the
        // flag and shows nothing.
        hideErrorPopups = true
        for (alert in activeAlertDialogs) {
            alert.cancel()
        }
    }

    /**
     * Hook for subclasses. The base class calls it with false before it decides whether to show an
     * error dialog, so the UI is unlocked even when no dialog appears.
     */
    open fun handleUILockEvent(locked: Boolean) {}

    private fun goToInteractionActivity() {
        // go to activity
        val config = InteractionIntentConfig.Builder().setIsFrontCamera(true).build()
        val main_intent = LiveBankMainActivity.prepareMainActivityIntent(this, config)
        // The new screen is started before this one finishes, so the task is never left without an
        // activity in between.
        startActivity(main_intent)
        finish()
    }

    open val mainLayout: View?
        /**
         * The last found of the known main layouts wins.
         */
        get() {
            // Example: if both the interaction and error layouts exist, the error layout replaces
            // v. The transfer layout, checked last, overrides all the others whenever it is
            // present. Returns null when none of the five ids is found.
            var v = findViewById<View>(R.id.activity_interaction_main_layout)
            v = findViewById<View>(R.id.activity_error_main_layout) ?: v
            v = findViewById<View>(R.id.activity_vcc_initialization_main_layout) ?: v
            v = findViewById<View>(R.id.livebank_summary_main_layout) ?: v
            return findViewById<View>(R.id.livebank_transfer_main_layout) ?: v
        }

    val isActive: Boolean
        /**
         * Is the app in the foreground
         */
        get() = clientWindowStateController.appVisibilityState === LivebankAppVisibilityState.Foreground

    private fun sendGlobalResultBroadcast(result: Int) {
        // Only the literal 1, which finishWithSuccessBroadcast passes, selects the success
        // broadcast. Activity.RESULT_CANCELED (0) from finishWithErrorBroadcast, and any other
        // value, sends the error broadcast.
        if (result == 1) {
            externalAppCommunicationApi.broadcastLivebankClosedSuccessfully()
        } else {
            externalAppCommunicationApi.broadcastLivebankClosedWithError()
        }
    }

    private fun setActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this@VccBaseActivity,
                        R.color.menu_actionbar_panels
                    )
                )
            )
            // The bar is fully styled and then hidden, so a subclass that calls show() gets the
            // styled bar.
            actionBar.hide()
        }
    }

    private fun showLogPanel() {
        // Two gates: configuration must allow logs, and the static dialogShown flag prevents
        // stacking a second dialog on repeated shakes.
        if (!applicationConfigurationProvider.customerAllowDisplayLogs) {
            return
        }
        if (!LogFilesDialog.dialogShown) {
            LogFilesDialog.newInstance().show(supportFragmentManager, null)
        }
    }

    override fun askIfCancelSendingMessage(): Single<ApplicationNavigator.CloseDecision> {
        // The cast widens the type so that Single.just produces Single<CloseDecision> rather than
        // a Single of the Disconnect subtype. The same applies to the two methods below. All three
        // answer Disconnect at once without asking the user.
        return Single.just(ApplicationNavigator.CloseDecision.Disconnect as ApplicationNavigator.CloseDecision)
    }

    override fun askIfDisconnect(): Single<ApplicationNavigator.CloseDecision> {
        return Single.just(ApplicationNavigator.CloseDecision.Disconnect as ApplicationNavigator.CloseDecision)
    }

    override fun askIfDisconnectOrClose(): Single<ApplicationNavigator.CloseDecision> {
        return Single.just(ApplicationNavigator.CloseDecision.Disconnect as ApplicationNavigator.CloseDecision)
    }

    protected fun backToMenu() {
        TraceLog.trace("backToMenu...")
        // Plain finish: unlike the finishWith* methods, no result or hidden broadcast is sent.
        finish()
    }

    protected fun changeViewVisibility(view: View, visible: Boolean) {
        val viewVisibility = if (visible) View.VISIBLE else View.GONE
        view.visibility = viewVisibility
    }

    override fun closeLivebank() {
        Timber.d("closeLivebank without reason")
        // All four close entry points and goToBackgroundInitialization lead to
        // finishWithSuccessBroadcast, so a subclass overriding that open method changes every one
        // of them.
        finishWithSuccessBroadcast()
    }

    override fun closeLivebankWithSummary(closingReasonInfo: ClosingReasonInfo) {
        // summary screen not implemented, activity ends without it
        Timber.w("closeLivebankWithSummary: not implemented summary screen, finishing without summary")
        finishWithSuccessBroadcast()
    }

    override fun closeLivebankWithThanks(closingReasonInfo: ClosingReasonInfo) {
        // thanks screen not implemented, activity ends without it
        Timber.w("closeLivebankWithThanks: not implemented thanks screen, finishing without thanks")
        finishWithSuccessBroadcast()
    }


    override fun finish() {
        // Every finishing path in this class goes through here, so the soft keyboard is hidden
        // before the activity ends.
        hideKeyboard()
        super.finish()
    }

    fun finishWithDueUserInactivityBroadcast() {
        Timber.d("finishWithDueUserInactivityBroadcast")
        // Sends the inactivity broadcast instead of the closed-successfully or closed-with-error
        // broadcast, then the hidden broadcast.
        externalAppCommunicationApi.broadcastLivebankTerminatedDueUserInactivity()
        externalAppCommunicationApi.broadcastLivebankHidden()
        finish()
    }

    protected fun finishWithErrorBroadcast() {
        sendGlobalResultBroadcast(Activity.RESULT_CANCELED)
        externalAppCommunicationApi.broadcastLivebankHidden()
        finish()
    }

    open fun finishWithSuccessBroadcast() {
        Timber.d("finishWithSuccessBroadcast")
        sendGlobalResultBroadcast(1)
        externalAppCommunicationApi.broadcastLivebankHidden()
        finish()
    }

    override fun goToBackgroundInitialization() {
        closeLivebank()
    }

    /**
     * Despite the parameter name, this reads an integer resource via getInteger, not a dimension.
     */
    protected fun getInt(dimenId: Int): Int {
        return resources.getInteger(dimenId)
    }

    override fun hearShake() {
        Timber.i("onDeviceShaked")
        showLogPanel()
    }

    protected fun hideKeyboard() {
        // Passes 0 as the flags argument of the shared keyboard extension.
        hideSoftKeyboard(0)
    }

    protected val isOrientationPortrait: Boolean
        get() = DeviceInfoHelper.isOrientationPortrait(this)

    override fun notifyReconnectFailed() {
        Timber.w("notifyReconnectFailed")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("onConfigurationChanged (VccBase): newConfig: %s", newConfig)
        // Display metrics come from Resources.getSystem(), the system-wide display, not from this
        // activity's possibly overridden resources. Width, height and density are published in
        // that order.
        interactionEventAggregator.publish(
            ScreenOrientationChangedEvent(
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels,
                Resources.getSystem().displayMetrics.density,
            )
        )
        logScreenProportion()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before subscribeErrorEvents and the lifecycle and navigator calls
        // below, because they all read lateinit injected fields.
        super.onCreate(savedInstanceState)
        setTitle(" ")
        LivebankSdkBootstrap.getComponent().inject(this)

        setActionBar()

        subscribeErrorEvents()

        lifecycleAppStateComponent.onActivityCreated()

        // Attached last, so the navigator is only reachable once the error subscriptions and
        // lifecycle reporting are set up.
        applicationNavigatorSetter.attach(this)
    }

    override fun onDestroy() {
        // Dialogs are cancelled before the window goes away so none outlive the activity. The loop
        // covers every dialog recorded in activeAlertDialogs.
        for (ad in activeAlertDialogs) {
            ad.cancel()
            Timber.w("onRemoteLoggerErrorActivityEvent, canceling alertdialog")
        }
        lifecycleAppStateComponent.onActivityDestroyed()
        unsubscribeEvents()
        // Mirrors onCreate: the lifecycle notification, unsubscription and detach happen before
        // super.onDestroy.
        applicationNavigatorSetter.detach(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so broadcasts and shakes are handled only while this activity is
        // resumed.
        stopExternalAppCommunicationMonitoring()
        stopDeviceShakeDetection()
    }

    override fun onResume() {
        super.onResume()
        startExternalAppCommunicationMonitoring()
        startDeviceShakeDetection(sensorManager)
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop bracket the visible period, which the lifecycle component receives as
        // foreground and background.
        lifecycleAppStateComponent.onActivityForegrounded()
    }

    override fun onStop() {
        super.onStop()
        lifecycleAppStateComponent.onActivityBackgrounded()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key event resets both the per-screen and the global inactivity monitor.
        userInactivityMonitor.notifyUserTap()
        globalInactivityMonitor.notifyUserActivity()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super.setContentView so that mainLayout can find the newly inflated views.
        // The view overload below does the same steps.
        fastCustomizationConfig = styleProvider.fastCustomizationConfig
        styleProvider.setApplicationViewBackground(mainLayout)
        logScreenProportion()
    }
    override fun setContentView(view: View?) {
        super.setContentView(view)
        fastCustomizationConfig = styleProvider.fastCustomizationConfig
        styleProvider.setApplicationViewBackground(mainLayout)
        logScreenProportion()
    }

    override fun showInteractionView() {
        // repeatOnLifecycle runs the block each time the activity reaches RESUMED and cancels it
        // when the activity drops below that state. If this is called while paused, navigation
        // therefore waits until the next resume.
        lifecycleScope.launch {
            // navigate once the activity is resumed
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                goToInteractionActivity()
            }
        }
    }

    fun startErrorActivity(throwable: Throwable?, intent: Intent?) {
        Timber.w("startErrorActivity, intent: %s, throwable: %s", intent, throwable)
        // Records the current call stack, which shows who requested the error screen even when
        // throwable is null.
        val stack: String = Arrays.toString(Thread.currentThread().getStackTrace())
        Timber.e("Trace: %s", stack)
        if (throwable == null) {
            Timber.w("Error with initialization/session failed (throwable nulled out)")
        } else {
            Timber.e("Unrecoverable error intercepted. Cleaning up. Cause:%s ", throwable.getThrowableInfo())
        }
        // The statistics summary is logged before anything is torn down.
        vccStatisticsAggregator.logSummary()
        try {
            Timber.w("Publishing fallback event for remaining activities to finish")
            // A failure to publish is only logged, so the services below are still stopped and the
            // error screen is still started.
            interactionEventAggregator.publish(ApplicationErrorEvent())
        } catch (e: Exception) {
            Timber.e("Error publishing fallback event: %s", e)
        }
        // Use the given intent, or the default error screen
        var errorIntent = intent

        // A caller's intent is used as given, with no flags added. Only the default error-screen
        // intent gets CLEAR_TOP and CLEAR_TASK.
        if (intent === null) {
            // The default intent clears the task, so the error screen replaces every activity in
            // it. Example: called with intent == null from any screen, the back stack ends up
            // holding only the error activity.
            val defaultErrorIntent = Intent(this@VccBaseActivity, LauncherActivity.AndroidComponentProvider.uncaughtExceptionActivity)
            defaultErrorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            errorIntent = defaultErrorIntent
        }
        // Stop the services before showing the error screen
        stopService(Intent(this@VccBaseActivity, VccInitializationService::class.java))
        // The service class is looked up with this method's name as a tag. Both services are
        // stopped before the error screen starts, and this activity does not call finish itself.
        stopService(Intent(this@VccBaseActivity, LauncherActivity.AndroidComponentProvider.getVccServiceClass("VccBaseActivity#startErrorActivity")))
        startActivity(errorIntent)
    }

    override fun startService(service: Intent): ComponentName? {
        Timber.d("startService, service: %s", service)
        // Only adds a debug log before delegating to the platform.
        return super.startService(service)
    }


    override fun unsubscribeEvents() {
        // Delegates unchanged to the EventsSubscriber implementation, which onDestroy calls.
        super.unsubscribeEvents()
    }

    private fun logScreenProportion() {
        Timber.d("Screen proportion:%s", DeviceInfoHelper.proportion)
    }

    private fun onRemoteLoggerErrorActivityEvent(ev: RemoteLoggerErrorActivityEvent) {
        val alert: AlertDialog
        try {
            // A dialog is never built for an activity that is already finishing, because it would
            // have no window to attach to.
            if (!isFinishing) {
                handleUILockEvent(false)
                // Both the flavor switch and the user's earlier choice to silence errors must
                // allow dialogs.
                if (flavorChecker.isErrorDialogsEnabled && !hideErrorPopups) {
                    val title: String = textResourcesProvider.getText(
                        ApplicationTextResourcesKey.ErrorRemoteExceptionHeaderInfo, resources.getText(
                            android.R.string.dialog_alert_title
                        ).toString()
                    )

                    // Positive closes only this dialog. The negative button, labelled with a fixed
                    // string, sets hideErrorPopups and cancels every recorded dialog. Each event
                    // adds a new dialog, so several errors stack on screen.
                    alert = AlertDialog.Builder(
                        this,
                        com.google.android.material.R.style.Theme_AppCompat_Light_Dialog_Alert
                    )
                        .setTitle(title)
                        .setMessage(ev.message)
                        .setPositiveButton(
                            android.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                                // Do nothing but close the dialog
                            })
                        .setNegativeButton(
                            "cicho", DialogInterface.OnClickListener { dialog, which ->
                                dismissAllErrorPopups()
                            })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .create()
                    Timber.w("onRemoteLoggerErrorActivityEvent, showing alertdialog")
                    alert.show()
                    // Recorded only after show() succeeds. If building or showing throws, the
                    // catch below logs the exception and nothing is recorded.
                    activeAlertDialogs.add(alert)
                }
            }
        } catch (ex: Exception) {
            // The exception is swallowed here, so a failure to show the dialog never reaches the
            // stream subscriber.
            Timber.e(ex, "onRemoteLoggerErrorActivityEvent, ERROR, exc")
        }
    }

    private fun startDeviceShakeDetection(sensorManager: SensorManager) {
        Timber.d("startDeviceShakeDetection")
        shakeDetector = ShakeDetector(this@VccBaseActivity)
        // Passes 3 to start as given. On the next shake, hearShake calls back into this activity.
        shakeDetector!!.start(sensorManager, 3)
    }

    private fun startExternalAppCommunicationMonitoring() {
        Timber.d("startExternalAppCommunicationMonitoring")

        // Registers this activity as the ExternalAppCommunicationApiListener for incoming
        // broadcasts.
        externalAppCommunicationApi.startIncomingBroadcastsMonitoring(this)
    }

    private fun stopDeviceShakeDetection() {
        Timber.d("stopDeviceShakeDetection")
        // Tolerates a detector that was never created. After pause the stopped detector stays in
        // the field until the next resume replaces it.
        if (shakeDetector != null) {
            shakeDetector!!.stop()
        }
    }

    private fun stopExternalAppCommunicationMonitoring() {
        Timber.d("stopExternalAppCommunicationMonitoring")

        externalAppCommunicationApi.stopIncomingBroadcastsMonitoring()
    }

    private fun subscribeErrorEvents() {
        // Both streams are delivered on the Android main thread, because finish() and dialog
        // creation must run on the UI thread. Each subscription is passed to collect.
        collect(applicationErrorEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWithDefaults { event ->
            Timber.d("Finishing activity %s due to application fallback.", event)
            // Every activity subscribed to this stream finishes when an application error event
            // arrives.
            finish()
        })
        collect(remoteLoggerErrorActivityEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWithDefaults { event ->
            Timber.d("subscribeEvents.RemoteLoggerErrorActivityEvent, ev: %s", event)
            onRemoteLoggerErrorActivityEvent(event!!)
        })
    }

    override fun closeLivebank(closingReasonInfo: ClosingReasonInfo) {
        // The reason is only logged. The activity closes exactly as closeLivebank() does, with the
        // success broadcast.
        Timber.d("closeLivebank: closingReasonInfo:" + closingReasonInfo)
        finishWithSuccessBroadcast()
    }
}
