/*
 * Ends a session by merging three Completables: a server terminate call whose failure is logged
 * and swallowed, a component cleanup on the io scheduler, and a sound release on the main thread.
 * mergeArray subscribes to all three at once, so no order between them is guaranteed. The result
 * completes once all three finish. It errors only if the cleanup or the sound release throws,
 * because the server call's errors are turned into completion. The cleanup clears the chat
 * messages, disposes the survey, force-stops the session callbacks and resets the initialization
 * state before clearing the session object.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.sound.Sound
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.android.repository.VccClientSessionRepository
import com.zennotor.vcc.shared.interaction.SessionObject
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

class LivebankSessionTerminator @Inject constructor(
        private val vccClientSessionRepository: VccClientSessionRepository,
        private val sessionObject: SessionObject,
        private val initializationStateProvider: InitializationStateProvider,
        private val chatMessagesList: ChatMessagesList,
        private val surveyManagementComponent: SurveyManagementComponent,
        private val notificationSound: Sound,
        private val sessionCallbackComponent: SessionCallbackComponent
) : SessionTerminator {
    /**
     * Runs on the io.reactivex.schedulers.Schedulers.io() scheduler, apart from the sound release, which is subscribed on
     * io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
     */
    private fun cleanComponents(): Completable = Completable.fromCallable {
        Timber.d("terminateSession: clearing components")

        chatMessagesList.clear()
        surveyManagementComponent.dispose()
        sessionCallbackComponent.stop(true)
        // The state goes through CANCELLED to UNINITIALIZED only when the provider is not already
        // uninitialized, so a provider that is already uninitialized is left untouched.
        if (!initializationStateProvider.isUninitialized) {
            initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)
            initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.UNINITIALIZED)
        }
        sessionObject.clear()
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    private fun removeObserver(): Completable = Completable.fromCallable {
        Timber.d("terminateSession: releasing sound")
        notificationSound.release()
    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The repository call is wrapped so that its error reaches the emitter and its success
     * completes it. onErrorComplete then turns any failure into completion, so a failed server
     * call never fails terminateSession and the local cleanup still counts.
     */
    private fun sendTerminateSession(): Completable = Completable
            .create { emitter ->
                Timber.d("terminateSession: call service")

                vccClientSessionRepository.terminate()
                        .subscribeWithDefaults(
                                emitter::onError,
                                onSuccess = {
                                    emitter.onComplete()
                                }
                        )
            }
            .doOnComplete { Timber.d("sendTerminateSession: session terminated successfully") }
            .doOnError { Timber.w("sendTerminateSession: ignoring error - $it") }
            .onErrorComplete()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * All three sources run concurrently. The merged Completable completes only after every source
     * has completed, or fails on the first error from cleanup or sound release.
     */
    override fun terminateSession(): Completable = Completable.mergeArray(
            sendTerminateSession(),
            cleanComponents(),
            removeObserver()
    )
}
