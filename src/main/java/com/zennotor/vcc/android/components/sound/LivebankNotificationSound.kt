/*
 * Plays the device's default notification sound through one MediaPlayer that is prepared at
 * construction. play() pushes an event into a subject, and each event passes a filter and then a
 * 500 ms debounce before it starts the player. The player and the subscription are held until
 * release() frees both.
 */
package com.zennotor.vcc.android.components.sound

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import io.reactivex.disposables.CompositeDisposable as DisposableContainer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LivebankNotificationSound @Inject constructor(
    applicationContext: Context,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
) : Sound {

    private val playEvent = PublishSubject.create<Unit>()
    private val disposable = DisposableContainer()

    private val shouldPlaySoundOnAppForeground = { clientApplicationConfigurationProvider.isChatMessageReceivedSoundEnabled }
    private val shouldPlaySoundOnAppBackground = { false }

    /**
     * The predicate is called for each event, so a change to the configuration flag applies from
     * the next play() call.
     */
    private var filterPredicate: () -> Boolean = shouldPlaySoundOnAppForeground

    private val notificationPlayer: MediaPlayer

    init {
        // Any other kind of context makes construction throw IllegalArgumentException.
        if (applicationContext !is Application) throw IllegalArgumentException("Context should be an application context")

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notificationPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .build()
            )
            // Errors are logged, not rethrown, so construction succeeds even when the sound cannot
            // be loaded.
            try {
                setDataSource(applicationContext, defaultSound)
                prepare()
            } catch (e: Exception) {
                Timber.e(e, "Error during preparing the media player")
            }
        }
        subscribeForPlayEvent()
    }

    // Debounced so that a burst of play requests results in a single sound.
    private fun subscribeForPlayEvent() {
        // Filtered events never reach the debounce, so they don't reset its window; requests at 0,
        // 200 and 400 ms give one start() near 900 ms.
        playEvent
            .filter { filterPredicate() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeWithDefaults { notificationPlayer.start() }
            .let(disposable::add)
    }

    override fun play() {
        playEvent.onNext(Unit)
    }

    override fun release() {
        notificationPlayer.release()
        disposable.dispose()
    }
}
