/*
 * Base summary screen: onCreate injects dependencies, sets an edge-to-edge layout, lets the
 * subclass build its views and cancels notification 122, while each onResume stops the service
 * class given by the launcher's provider. The root layout is padded by the system bar insets,
 * every touch is shown to a debug-log gesture detector before normal dispatch, and back presses go
 * to the exit navigator. The close-with-summary, event-subscription and picture-in-picture hooks
 * are left empty here.
 */
package com.zennotor.vcc.android.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.di11.LivebankSdkBootstrap
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.view.DebugLogGestureListener
import javax.inject.Inject

/**
 * Live Bank summary activity.
 */
abstract class LiveBankSummaryActivity : VccBaseActivity() {

    @Inject lateinit var cleanupManager: ICleanupManager

    /**
     * Built on first touch, with the activity itself as its context.
     */
    private val gestureDetector: GestureDetector by lazy {
        DebugLogGestureListener.createGestureDetector(
            this@LiveBankSummaryActivity
        )
    }

    override val mainLayout: ViewGroup by bindView(R.id.livebank_summary_main_layout)

    private fun cancelDisconnectInteractionNotification() {
        val manager =
            this@LiveBankSummaryActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by ID only, so this must match the ID the notification was posted with;
        // cancelling one that is not showing has no effect.
        manager.cancel(122)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the background, so the service is stopped
        // each time and not only on first display.
        val intent = Intent(
            this,
            LauncherActivity.AndroidComponentProvider.getVccServiceClass("LiveBankSummaryActivity#onResume")
        )
        stopService(intent)
    }

    /**
     * True when the interaction ended with Disconnected_Timeout or Disconnected_ClientInactivity.
     */
    protected val hasErrorOccurred: Boolean
        get() = interactionObject.interactionStatusCode == InteractionStatusCode.Disconnected_Timeout ||
            interactionObject.interactionStatusCode == InteractionStatusCode.Disconnected_ClientInactivity

    /**
     * Called once from onCreate after setContentView, so subclasses can look up and fill views
     * from the inflated summary layout.
     */
    abstract fun initViews()

    override fun subscribeEvents() {

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so @Inject fields such as cleanupManager are set
        // before the base class's onCreate runs.
        LivebankSdkBootstrap.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        title = " "
        enableEdgeToEdge()
        setContentView(R.layout.activity_livebank_summary)
        initViews()
        cancelDisconnectInteractionNotification()

        // Pads the root layout by the combined status bar, navigation bar and caption bar insets
        // so edge-to-edge content is not drawn beneath them.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { view, windowInsets ->
            val insets = windowInsets
                .getInsets(
                    WindowInsetsCompat.Type.statusBars() or
                        WindowInsetsCompat.Type.navigationBars() or
                        WindowInsetsCompat.Type.captionBar()
                )

            // Apply the insets paddings to the view.
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)

            // Return WindowInsetsCompat.CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Back goes to the exit navigator instead of the default finish.
     */
    override fun onBackPressed() = exitActionsNavigator.exitSummaryPressed()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector only observes: its result is ignored and every event still reaches normal
        // dispatch.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Empty: this screen does nothing when asked to close with a summary or to update
     * picture-in-picture parameters.
     */
    override fun closeLivebankWithSummary(closingReasonInfo: ClosingReasonInfo) {
    }

    override fun updatePipParams() {
    }
}
