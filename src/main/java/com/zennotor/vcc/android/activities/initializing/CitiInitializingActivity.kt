/*
 * Runs the Citi-specific initializing screen on top of VccInitializingActivity. Dependencies are
 * injected and the theme is applied before the base onCreate runs, and the four initialization
 * views are bound after it. Keep-alive extension events arrive through an Rx stream on the main
 * thread, open a popup, and the user's choice is reported to the alive-session repository from an
 * IO coroutine. Technical verification arms a settings-driven timer whose popup offers a
 * disconnect, and a mobile-data problem asks the user for consent before continuing. ActivityHooks
 * sees lifecycle and touch callbacks before the superclass, and onDestroy cancels the timer,
 * detaches listeners and hides the views.
 */
package com.zennotor.vcc.android.activities.initializing

import com.zennotor.vcc.shared.events.collect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bootstrap.ActivityHooks
import kdkj.strings.StringIndexer
import app.di11.LivebankSdkBootstrap
import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.util.extensions.RxExtensions
import com.zennotor.util.extensions.alive
import com.zennotor.vcc.R as SharedResources
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.LiveBankMainActivity
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorView
import com.zennotor.vcc.android.activities.initializing.contract.InteractionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.SessionInitializationView
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.repository.CallReasonRepository
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CitiInitializingActivity : VccInitializingActivity() {

    @Inject
    lateinit var citiSpecificSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>

    @Inject
    lateinit var extendKeepAliveEventStream: Observable<ExtendKeepAliveEvent>

    @Inject
    lateinit var citiAliveSessionRepository: CitiAliveSessionRepository

    @Inject
    lateinit var callReasonRepository: CallReasonRepository

    @Inject
    lateinit var themeManager: CitiThemeManager

    /**
     * Holds the subscription created in onTechnicalVerificationStarted so onDestroy can cancel a
     * timer that has not fired yet; each new verification start overwrites it.
     */
    private var settingsDisposable: Disposable? = null

    private lateinit var interactionInitializationView: InteractionInitializationView
    private lateinit var createSessionView: SessionInitializationView
    private lateinit var technicalVerificationView: TechnicalVerificationView
    private lateinit var initializingErrorView: InitializationErrorView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and both theme calls run before super.onCreate, so the theme is already set
        // for anything the base class inflates and themeManager is initialized when first used.
        ActivityHooks.onCreate(this, savedInstanceState)
        LivebankSdkBootstrap.getComponent().inject(this)
        themeManager.setTheme(this)
        themeManager.setStatusBarColor(this)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because the views it looks up must already be in the content
        // hierarchy; findViewById would return null before that.
        findViews()
        Timber.d(StringIndexer._getString("6261") + CitiInitializingActivity::class.java.name + StringIndexer._getString("6262") + savedInstanceState)
    }

    override fun onDestroy() {
        // Disposing first stops a pending long-waiting timer from opening a popup on an activity
        // that is being destroyed.
        settingsDisposable?.dispose()

        detachInitializationListeners()

        interactionComponent.removeInitializationUserInteractor(this)

        // onDestroy is called on the main thread, so runOnUiThread runs this block immediately,
        // before super.onDestroy.
        runOnUiThread {
            interactionInitializationView.setVisibility(false)
            createSessionView.setVisibility(false)
            technicalVerificationView.setVisibility(false)
            initializingErrorView.setVisibility(false)
        }

        super.onDestroy()
    }

    private fun findViews() {
        // Each cast is non-nullable, so a layout without one of these ids throws here instead of
        // leaving a lateinit unset.
        createSessionView = findViewById<View>(R.id.session_initialization) as SessionInitializationView
        technicalVerificationView = findViewById<View>(R.id.technical_verification_view) as TechnicalVerificationView
        interactionInitializationView = findViewById<View>(R.id.interaction_initialization_view) as InteractionInitializationView
        initializingErrorView = findViewById<View>(R.id.initialization_error_view) as InitializationErrorView
    }

    private fun detachInitializationListeners() {
        interactionComponent.removeResourcesDownloadedListener(this)
        interactionComponent.detachInitializingErrorListener(this)
        interactionComponent.detachInitializationStepListener(this)
    }

    /**
     * success and error only log; both keep-alive branches in onExtendSessionRequestReceived share
     * them as the repository callbacks.
     */
    private val success: Action0 = object : Action0 {
        override fun call() {
            Timber.d(StringIndexer._getString("6254"))
        }
    }
    private val error: Action1<Throwable> = object : Action1<Throwable> {
        override fun call(e: Throwable) {
            Timber.e(e, StringIndexer._getString("6235"))
        }
    }

    /**
     * The first callback given to the popup reports alive(true) and the second reports
     * alive(false); either way the request is sent through the same repository call with the same
     * logging callbacks.
     */
    fun onExtendSessionRequestReceived(event: ExtendKeepAliveEvent) {
        Timber.d(StringIndexer._getString("6245") + event)
        popupRenderingComponent.onExtendSessionRequestReceived(this, {
            Timber.d(StringIndexer._getString("6981"))

            // The coroutine belongs to lifecycleScope, and withContext moves the subscribe call
            // onto the IO dispatcher so the popup callback returns to the main thread at once.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    RxExtensions.subscribeWithDefaults(
                        citiAliveSessionRepository
                            .notifyClientAlive(ClientNotificationRequestDTO().alive(true)),
                        { t -> error.call(t) }, onSuccess = { success.call() }
                    )
                }
            }
        }, {
            Timber.d(StringIndexer._getString("6517"))

            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    RxExtensions.subscribeWithDefaults(
                        citiAliveSessionRepository
                            .notifyClientAlive(ClientNotificationRequestDTO().alive(false)),
                        { t -> error.call(t) }, onSuccess = { success.call() }
                    )
                }
            }
        })
    }

    /**
     * The timer starts only after the settings Single emits; with longWaitingPopupDisplayingTime
     * of 30 the popup appears 30 seconds later on the main thread, and its action disconnects
     * through exitActionsNavigator. A failure at any step is only logged.
     */
    override fun onTechnicalVerificationStarted() {
        showTechnicalVerificationView()
        // Waits the configured long-waiting time before showing the popup
        val disposable: Single<CitiDeploymentSpecificClientSettings> =
            citiSpecificSettingsProvider.getOrWaitForSettings()
                .flatMap { settings ->
                    Single.timer(
                        settings.longWaitingPopupDisplayingTime.toLong(),
                        TimeUnit.SECONDS
                    ).map { settings }
                }
                .observeOn(AndroidSchedulers.mainThread())
        // The mapped settings value is ignored here; the emission itself is the signal to show the
        // popup.
        settingsDisposable = disposable.subscribe({
            Timber.d(StringIndexer._getString("6743"))
            popupRenderingComponent.onTechnicalVerificationStarted(this, {
                exitActionsNavigator.disconnectPressed()
            })
        }, {
            Timber.e(it, StringIndexer._getString("6399"))
        })
    }

    private fun showMobileDataUsageDialog(acceptAction: () -> Unit) {
        Timber.d(StringIndexer._getString("6250"))
        popupRenderingComponent.showMobileDataUsageDialog(this, acceptAction, null)
    }

    /**
     * Only the accept action completes this Single with true, because the second dialog action is
     * passed as null. A list containing MOBILE_DATA_CONNECTION opens the dialog; any other list,
     * including an empty one, yields true at once. networkDiagnosticResults is not read.
     */
    override fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        technicalProblems: List<TechnicalProblem>,
        networkDiagnosticResults: NetworkDiagnosticResults
    ): Single<Boolean> {
        return if (technicalProblems.contains(TechnicalProblem.MOBILE_DATA_CONNECTION)) {
            Single.create { emitter ->
                showMobileDataUsageDialog {
                    emitter.onSuccess(true)
                }
            }
        } else {
            Single.just(true)
        }
    }

    override fun subscribeEvents() {
        super.subscribeEvents()

        Timber.d(StringIndexer._getString("6272"))

        // observeOn moves delivery to the main thread because handling the event opens a popup.
        val extendKeepAliveEventStreamSubscription =
            extendKeepAliveEventStream.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                onExtendSessionRequestReceived(
                    event
                )
            }

        collect(extendKeepAliveEventStreamSubscription)
    }

    // Opens the main screen on a configuration error or when call reasons are disabled
    private suspend fun observeCallReasonConfiguration() {
        // repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it
        // when the activity drops below that state, so the configuration can be requested again
        // after every stop and start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            RxExtensions.subscribeWithDefaults(
                callReasonRepository
                    .getConfiguration(),
                {
                    // The error branch and the disabled branch both leave for the main screen with
                    // the initialization notification turned off, then finish this activity.
                    shouldShowInitializationNotification = false
                    val interactionIntentConfig = interactionIntentConfig
                    val intent = LiveBankMainActivity.prepareMainActivityIntent(
                        this@CitiInitializingActivity,
                        interactionIntentConfig
                    )
                    startActivity(intent)
                    finish()
                }, onSuccess = {
                    if (!it.getIsEnabled()) {
                        shouldShowInitializationNotification = false
                        val interactionIntentConfig = interactionIntentConfig
                        val intent = LiveBankMainActivity.prepareMainActivityIntent(
                            this@CitiInitializingActivity,
                            interactionIntentConfig
                        )
                        startActivity(intent)
                        finish()
                    }
                })
        }
    }

    override fun goToInteractionActivity() {
        val isUserAuthenticated =
            this.sessionProvider.isUserAuthenticated()
        // The notification flag is cleared before startActivity and finish so it is already false
        // when this activity leaves.
        shouldShowInitializationNotification = false

        val interactionIntentConfig = interactionIntentConfig

        startActivity(
            LiveBankMainActivity.prepareMainActivityIntent(
                this@CitiInitializingActivity,
                interactionIntentConfig
            )
        )
        // finish removes the initializing screen, so Back from the main screen does not return
        // here.
        finish()
    }

    override fun onInitializingError(event: LivebankErrorEvent) {
        Timber.d(StringIndexer._getString("6264") + event)
        var textEventTitle: String? = null
        // Title and message are treated as text-resource keys. If the lookup gives null or blank
        // text, the raw event string is shown instead: a title "E1" with no resource entry is
        // displayed as "E1".
        if (!event.title.isNullOrEmpty()) {
            textEventTitle = textResourcesProvider.getText(
                event.title.asKey()
            )
        }

        var textEventMessage: String? = null
        // message is read with .length, so it is non-null here, unlike title, which needs the
        // isNullOrEmpty check.
        if (event.message.length != 0) {
            textEventMessage = textResourcesProvider.getText(
                event.message.asKey()
            )
        }

        val title =
            if ((textEventTitle != null && textEventTitle.isNotBlank())) textEventTitle else event.title
        val message =
            if (textEventMessage != null && textEventMessage.isNotBlank()) textEventMessage else event.message

        val cancelBtn = textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption)
            .let {
                // When the provider returns the key's own value for the cancel caption, the
                // bundled CloseButtonCaption string resource is shown instead.
                if (it == ApplicationTextResourcesKey.CancelButtonCaption.value) getString(SharedResources.string.CloseButtonCaption) else it
            }
        popupRenderingComponent.showSimpleDialog(this, message, title, cancelBtn) {
            Timber.d(StringIndexer._getString("6685"))
            // Closing the dialog uses the same handler as the error view's close button, so both
            // paths end initialization the same way.
            onInitializationErrorViewCloseClicked()
        }
    }

    override fun notifyReconnectFailed() {
        Timber.w(StringIndexer._getString("6260"))
        // Only the CC session mode sets isCcSession to true and is passed to the dialog this way;
        // any other mode gives false.
        val isCcSession =
            this.sessionProvider.sessionMode is SessionProvider.SessionMode.CC
        popupRenderingComponent.technicalDisconnectDialog(
            isCcSession,
            this@CitiInitializingActivity
        ) {
            onInitializationErrorViewCloseClicked()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // ActivityHooks gets the event first; if it returns true, super is skipped and the event
        // counts as handled.
        val handled =
            if (!ActivityHooks.dispatchTouchEvent(
                    event
                )
            ) super.dispatchTouchEvent(event) else true
        return handled
    }

    override fun onResume() {
        // ActivityHooks is notified before the superclass in both onResume and onPause.
        ActivityHooks.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        ActivityHooks.onPause(this)
        super.onPause()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Same rule as dispatchTouchEvent: the superclass handles the event only when
        // ActivityHooks returns false.
        val handled =
            if (!ActivityHooks.onTouchEvent(
                    event
                )
            ) super.onTouchEvent(event) else true
        return handled
    }
}
