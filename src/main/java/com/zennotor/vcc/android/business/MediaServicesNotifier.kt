/*
 * Singleton hub that keeps six listener lists and fans media state changes out to them through an
 * injected Handler. Client stream and streamer notifications are posted to the handler and
 * dispatched per listener according to the state. Consultant media changes are routed first by
 * type (audio, video, screen) and then by state, with PAUSED treated like STOPPED. After each
 * consultant event's callbacks, a readiness DTO (media type plus ready flag) goes to
 * MediaRepository on the IO scheduler. Registration changes the lists on the calling thread, while
 * dispatch iterates them inside the posted runnables.
 */
package com.zennotor.vcc.android.business

import android.os.Handler
import com.zennotor.util.di.AndroidMainHandler
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.MediaType
import com.zennotor.vcc.android.rest.StreamState
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import timber.log.Timber

/**
 * Singleton scope means every injection point shares these lists, so a listener registered from
 * one holder is notified by calls made from any other.
 */
@Singleton
class MediaServicesNotifier @Inject constructor(
    private val mediaRepository: MediaRepository,
    @AndroidMainHandler private val handler: Handler
) {

    /**
     * Screen events are also delivered to this list, because the video listener interface carries
     * the screen callbacks as well.
     */
    private val consultantVideoStateListeners = LinkedList<ConsultantVideoStateListener>()
    private val consultantAudioStateListeners = LinkedList<ConsultantAudioStateListener>()
    private val clientAudioStreamerStateListeners = LinkedList<ClientAudioStreamerStateListener>()
    private val clientVideoStreamerStateListeners = LinkedList<ClientVideoStreamerStateListener>()
    /**
     * The audio and video client stream lists hold the same listener type, so the list a listener
     * is added to decides which medium's states reach it.
     */
    private val clientAudioStreamStateListeners = LinkedList<ClientStreamStateListener>()
    private val clientVideoStreamStateListeners = LinkedList<ClientStreamStateListener>()

    /**
     * The add methods append without checking for duplicates, so a listener added twice is called
     * twice per event, and a later remove drops only one of the copies.
     */
    fun addAudioStateListener(listener: ConsultantAudioStateListener) {
        consultantAudioStateListeners.add(listener)
    }

    fun addClientAudioStreamerStateListener(listener: ClientAudioStreamerStateListener) {
        clientAudioStreamerStateListeners.add(listener)
    }

    fun addClientAudioStreamStateListener(listener: ClientStreamStateListener) {
        clientAudioStreamStateListeners.add(listener)
    }

    fun addClientVideoStreamerStateListener(listener: ClientVideoStreamerStateListener) {
        clientVideoStreamerStateListeners.add(listener)
    }

    fun addClientVideoStreamStateListener(listener: ClientStreamStateListener) {
        clientVideoStreamStateListeners.add(listener)
    }

    fun addVideoStateListener(listener: ConsultantVideoStateListener) {
        consultantVideoStateListeners.add(listener)
    }

    /**
     * Posting defers dispatch to the handler's thread, with the state captured at call time.
     * Several quick calls are therefore delivered in the order they were posted.
     */
    fun notifyClientAudioStreamStateListeners(state: StreamState) {
        handler.post {
            Timber.d("Stream state - VccMediaServicesController notifyClientAudioStreamStateListeners call. Stream state: $state")
            notifyClientStreamListeners(clientAudioStreamStateListeners, state)
        }
    }

    /**
     * Each ServicesState maps to its own callback here, so PAUSED is reported as paused. Unlike
     * the consultant path, no readiness report follows.
     */
    fun notifyClientAudioStreamerListeners(state: ServicesState) {
        handler.post {
            Timber.d("Streamer data state - VccMediaServicesController notifyClientAudioStreamerStartedListeners call. State=$state")
            clientAudioStreamerStateListeners.forEach {
                when (state) {
                    ServicesState.STOPPED -> it.onAudioStreamerStopped()
                    ServicesState.RUNNING -> it.onAudioStreamerRunning()
                    ServicesState.PAUSED -> it.onAudioStreamerPaused()
                }
            }
        }
    }

    fun notifyClientVideoStreamStateListeners(state: StreamState) {
        handler.post {
            Timber.d("Stream state - VccMediaServicesController notifyClientVideoStreamStateListeners call. Stream state: $state")
            notifyClientStreamListeners(clientVideoStreamStateListeners, state)
        }
    }

    fun notifyClientVideoStreamerListeners(state: ServicesState) {
        handler.post {
            Timber.d("Streamer data state - VccMediaServicesController notifyClientVideoStreamerListeners call. State=$state")
            clientVideoStreamerStateListeners.forEach {
                when (state) {
                    ServicesState.STOPPED -> it.onVideoStreamerStopped()
                    ServicesState.RUNNING -> it.onVideoStreamerRunning()
                    ServicesState.PAUSED -> it.onVideoStreamerPaused()
                }
            }
        }
    }

    /**
     * Entry point for consultant media changes. The log line runs on the caller's thread, and
     * posting happens in the methods it routes to. Example: (SCREEN, PAUSED, "d1") reaches
     * notifyConsultantScreenStoppedListeners, so every video listener gets onScreenStopped("d1")
     * and then readiness (Screen, false) is sent.
     */
    fun notifyConsultantMediaChangedListeners(
        type: ServicesType,
        state: ServicesState,
        directionId: String
    ) {
        Timber.d("notifyConsultantMediaChangedListeners directionId:$directionId, type:$type, state:$state")
        when (type) {
            ServicesType.AUDIO -> notifyConsultantAudioChangedListeners(state, directionId)
            ServicesType.VIDEO -> notifyConsultantVideoChangedListeners(state, directionId)
            ServicesType.SCREEN -> notifyConsultantScreenChangedListeners(state, directionId)
        }
    }

    /**
     * Removal takes effect immediately on the caller's thread, so a notification that is already
     * posted but not yet run skips a listener removed here.
     */
    fun removeClientAudioStreamStateListener(listener: ClientStreamStateListener) {
        clientAudioStreamStateListeners.remove(listener)
    }

    fun removeClientVideoStreamStateListener(listener: ClientStreamStateListener) {
        clientVideoStreamStateListeners.remove(listener)
    }

    /**
     * Wraps the repository call in a Completable, so nothing is sent until something subscribes.
     * The repository's error or success is then forwarded to the emitter as onError or onComplete.
     */
    private fun notifyClientPlayerReadiness(clientPlayerReadiness: ClientPlayerReadinessDto): Completable {
        return Completable.create { emitter ->
            mediaRepository.notifyClientPlayerReadiness(clientPlayerReadiness).subscribeWithDefaults(
                { ex ->
                    Timber.e("notifyClientPlayerReadiness callback error:$ex")
                    emitter.onError(ex)
                },
                onSuccess = {
                    Timber.d("notifyClientPlayerReadiness callback call")
                    emitter.onComplete()
                })
        }
    }

    /**
     * Shared by the audio and video stream paths, with the caller choosing the list. StreamState
     * values other than Paused, Stopped and Streaming fall to the else branch and reach no
     * listener.
     */
    private fun notifyClientStreamListeners(
        streamStateListeners: List<ClientStreamStateListener>,
        streamState: StreamState
    ) {
        streamStateListeners.forEach {
            when (streamState) {
                StreamState.Paused -> it.onStreamPaused()
                StreamState.Stopped -> it.onStreamStopped()
                StreamState.Streaming -> it.onStreamRunning()
                else -> Unit
            }
        }
    }

    /**
     * PAUSED reaches audio listeners as onAudioStopped and is reported with readiness false, the
     * same as STOPPED.
     */
    private fun notifyConsultantAudioChangedListeners(
        servicesState: ServicesState,
        directionId: String
    ) {
        when (servicesState) {
            ServicesState.STOPPED -> notifyConsultantAudioStoppedListeners(directionId)
            ServicesState.RUNNING -> notifyConsultantAudioStartedListeners(directionId)
            ServicesState.PAUSED -> notifyConsultantAudioStoppedListeners(directionId)
        }
    }

    /**
     * Listener callbacks and the readiness report run in the same posted runnable, so the report
     * is sent only after every listener has handled the event.
     */
    private fun notifyConsultantAudioStartedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyAudioStartedListeners call")
            consultantAudioStateListeners.forEach {
                it.onAudioStarted(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Audio, true)
        }
    }

    private fun notifyConsultantAudioStoppedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyAudioStoppedListeners call")
            consultantAudioStateListeners.forEach {
                it.onAudioStopped(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Audio, false)
        }
    }

    /**
     * Uses the same state mapping as audio, but the screen callbacks go to the video listener
     * list.
     */
    private fun notifyConsultantScreenChangedListeners(
        servicesState: ServicesState,
        directionId: String
    ) {
        when (servicesState) {
            ServicesState.STOPPED -> notifyConsultantScreenStoppedListeners(directionId)
            ServicesState.RUNNING -> notifyConsultantScreenStartedListeners(directionId)
            ServicesState.PAUSED -> notifyConsultantScreenStoppedListeners(directionId)
        }
    }

    private fun notifyConsultantScreenStartedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantScreenStartedListeners call")
            consultantVideoStateListeners.forEach {
                it.onScreenStarted(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Screen, true)
        }
    }

    private fun notifyConsultantScreenStoppedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantScreenStoppedListeners call")
            consultantVideoStateListeners.forEach {
                it.onScreenStopped(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Screen, false)
        }
    }

    /**
     * PAUSED becomes onVideoStopped and readiness false, matching STOPPED.
     */
    private fun notifyConsultantVideoChangedListeners(
        servicesState: ServicesState,
        directionId: String
    ) {
        when (servicesState) {
            ServicesState.STOPPED -> notifyConsultantVideoStoppedListeners(directionId)
            ServicesState.RUNNING -> notifyConsultantVideoStartedListeners(directionId)
            ServicesState.PAUSED -> notifyConsultantVideoStoppedListeners(directionId)
        }
    }

    private fun notifyConsultantVideoStartedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantVideoStartedListeners call")
            consultantVideoStateListeners.forEach {
                it.onVideoStarted(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Video, true)
        }
    }

    private fun notifyConsultantVideoStoppedListeners(directionId: String) {
        handler.post {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantVideoStoppedListeners call")
            consultantVideoStateListeners.forEach {
                it.onVideoStopped(directionId)
            }

            sendClientPlayerReadinessInfo(MediaType.Video, false)
        }
    }

    /**
     * Called from inside the posted runnables, so the DTO is built on the handler's thread while
     * the repository request runs on the IO scheduler. The catch only sees exceptions thrown while
     * building the DTO or setting up the subscription. A failed request arrives later through the
     * Completable's error path instead.
     */
    private fun sendClientPlayerReadinessInfo(streamType: MediaType, isReady: Boolean) {
        try {
            Timber.d("Sending client player readiness info. Stream type:$streamType, isReady:$isReady")
            val clientPlayerReadiness =
                ClientPlayerReadinessDto().apply {
                    this.streamType = streamType
                    this.isReady = isReady
                }

            // The repository request is started through subscribeOn, on the scheduler from
            // io.reactivex.schedulers.Schedulers.io().
            notifyClientPlayerReadiness(clientPlayerReadiness).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWithDefaults()
        } catch (ex: Exception) {
            Timber.e("Error on sendClientPlayerReadinessInfo:$ex}")
        }
    }
}
