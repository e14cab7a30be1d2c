/*
 * Shows a transfer screen that takes its microphone, camera and speaker flags from the launching
 * intent. It waits for the interaction component to call showInteractionView, then starts the main
 * activity in programmatic mode with those flags and finishes itself. A close with summary goes to
 * the summary activity instead. Both hand-offs run inside repeatOnLifecycle(RESUMED), so they wait
 * until the screen is resumed. The initializing-error listener is attached in onCreate and
 * detached in onDestroy.
 */
package com.zennotor.vcc.android.activities.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.activities.LiveBankMainActivity
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo

import app.di11.LivebankSdkBootstrap

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Activity shown while an interaction is being transferred. Once the interaction view can be shown
 * it hands over to the main activity with the chosen audio, video and speaker settings.
 */
abstract class LiveBankTransferActivity : BaseInteractionVccActivity(), InitializingErrorListener {

    override val mainLayout: ViewGroup by bindView(R.id.livebank_transfer_main_layout)

    /**
     * Each flag stays false until onCreate reads its intent extra, and stays false if that extra
     * is absent; subclasses can change the flags before the hand-off copies them.
     */
    protected var cameraEnabled = false
    protected var microphoneEnabled = false
    protected var speakerEnabled = false

    private fun goToInteractionActivity() {
        Timber.d("goToInteractionActivity with microphone=$microphoneEnabled,camera=$cameraEnabled,speaker=$speakerEnabled,isFrontCamera=${videoComponent.isUsingFrontCamera()}")
        // The front-camera state is read from videoComponent at hand-off time, not at launch. The
        // permissions array is left empty.
        val config = InteractionIntentConfig.Builder()
            .setTransfer(true)
            .setEnableAudioRecording(microphoneEnabled)
            .setEnableVideoRecording(cameraEnabled)
            .setSpeakerEnabled(speakerEnabled)
            .setIsFrontCamera(videoComponent.isUsingFrontCamera())
            .setAskedPermissions(emptyArray())
            .build()

        val intent = LiveBankMainActivity.prepareMainActivityIntent(
            packageContext = this,
            intentConfig = config,
            inProgrammaticMode = true
        )
        startActivity(intent)
        // Finishing here takes the transfer screen off the back stack, so Back from the main
        // activity does not return to it.
        finish()
    }

    override fun updatePipParams() {
    }

    override fun closeLivebankWithSummary(closingReasonInfo: ClosingReasonInfo) {
        lifecycleScope.launch {
            // If the call arrives while the activity is paused, the block waits until it resumes.
            // The block finishes the activity, so it normally runs only once even though
            // repeatOnLifecycle re-runs on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Timber.d("closeLivebankWithSummary")
                val finishIntent = Intent(
                    this@LiveBankTransferActivity,
                    LauncherActivity.AndroidComponentProvider.getSummaryActivityClass()
                )
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the summary
                // activity, so that activity's result goes to whoever started this one.
                finishIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(finishIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate, savedInstanceState: $savedInstanceState")
        super.onCreate(savedInstanceState)

        // An injection failure is only logged and not rethrown, so onCreate goes on to set up the
        // layout and listeners.
        try {
            LivebankSdkBootstrap.getComponent().inject(this)
        } catch (e: Exception) {
            Timber.e(e, "PSANLC-616 Fatal error, uiComponent.inject failed")
        }

        enableEdgeToEdge()
        setContentView(R.layout.activity_livebank_transfer)

        // These keys must match those written by prepareTransferActivityIntent; any mismatch
        // silently leaves the flag false.
        microphoneEnabled = intent.getBooleanExtra("livebank.activity.enable_audio", false)
        cameraEnabled = intent.getBooleanExtra("livebank.activity.enable_video", false)
        speakerEnabled = intent.getBooleanExtra("livebank.activity.enable_speaker", false)

        // Paired with the detach in onDestroy, so the component holds no reference to this
        // activity after it is destroyed.
        interactionComponent.attachInitializingErrorListener(this)

        subscribeEvents()

        // Pad the layout so its content stays clear of the system bars and the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            // The padding uses the larger of the system-bar and keyboard insets on each side, and
            // returning CONSUMED stops child views from applying the insets again.
            v.setPadding(ime.left, ime.top, ime.right, ime.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        interactionComponent.detachInitializingErrorListener(this)
        super.onDestroy()
    }

    /**
     * Initializing errors are only logged; this screen does not close or navigate on them.
     */
    override fun onInitializingError(event: LivebankErrorEvent) {
        Timber.d("onInitializingError, event: $event")
    }

    override fun showInteractionView() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                goToInteractionActivity()
            }
        }
    }

    companion object {
        fun prepareTransferActivityIntent(
            packageContext: Context,
            withAudio: Boolean,
            withVideo: Boolean,
            speakerEnabled: Boolean
        ): Intent {
            return Intent(
                packageContext,
                LauncherActivity.AndroidComponentProvider.getTransferActivityClass()
            ).apply {
                // The transferring extra is written here but not read by this class's onCreate.
                putExtra("livebank.activity.transferring", true)
                putExtra("livebank.activity.enable_audio", withAudio)
                putExtra("livebank.activity.enable_speaker", speakerEnabled)
                putExtra("livebank.activity.enable_video", withVideo)
                Timber.d("prepareTransferActivityIntent, target:${component?.className}, context: $packageContext, with params={audio=$withAudio, video=$withVideo, speaker=$speakerEnabled}")
            }
        }
    }
}
