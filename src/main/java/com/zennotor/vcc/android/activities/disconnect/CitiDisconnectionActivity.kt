package com.zennotor.vcc.android.activities.disconnect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di11.LivebankSdkBootstrap
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.VccBaseActivity
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import javax.inject.Inject

/**
 * The screen LiveBank ends on when the session breaks off (an uncaught error or a lost
 * connection): it says the conversation was disconnected and, on its button, releases what the
 * session holds and closes.
 */
class CitiDisconnectionActivity : VccBaseActivity() {

    @Inject
    lateinit var citiThemeManager: CitiThemeManager

    @Inject
    lateinit var cleanupManager: ICleanupManager

    @Inject
    lateinit var textResourceProvider: ITextResourcesProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        LivebankSdkBootstrap.getComponent().injectCitiDisconnectionActivity(this)
        citiThemeManager.setTheme(this)
        citiThemeManager.setStatusBarColor(this)
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.layout.activity_disconnection)

        findViewById<TextView>(ResourceIds.ViewIds.disconnection_title)?.text =
            textResourceProvider.getText(ApplicationTextResourcesKey.LocalNotificationConversationDisconnected)
        findViewById<View>(ResourceIds.ViewIds.disconnection_button)?.setOnClickListener {
            cleanupManager.cleanup()
            finish()
        }
    }

    /** The disconnection screen sets no picture-in-picture parameters. */
    override fun updatePipParams() {
    }

    /** Nothing of the ended session is followed here. */
    override fun subscribeEvents() {
    }

    companion object {
        private const val EXTRA_STATUS_CODE = "livebank.activity.disconnection_status_code"

        /** Opens the disconnection screen from [context] for the interaction that ended with [statusCode]. */
        @JvmStatic
        fun openCitiDisconnectionActivity(context: Context, statusCode: InteractionStatusCode?) {
            context.startActivity(
                Intent(context, CitiDisconnectionActivity::class.java).putExtra(EXTRA_STATUS_CODE, statusCode?.name)
            )
        }
    }
}
