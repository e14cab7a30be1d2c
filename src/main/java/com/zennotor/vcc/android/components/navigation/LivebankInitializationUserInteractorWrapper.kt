/*
 * Stands in for the real initialization interactor, which can be set and removed later, so callers
 * can ask for decisions before one exists. The current interactor is held in a BehaviorSubject.
 * Each call waits for the first value that is not the placeholder, then forwards to that
 * interactor. Setting pushes a new value, and removal pushes the placeholder back only when the
 * given interactor is the current one.
 */
package com.zennotor.vcc.android.components.navigation

import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single

class LivebankInitializationUserInteractorWrapper : InitializationUserInteractor {
    private val dummyInteractorException = UninitializedPropertyAccessException(
        "Empty initializationUserInteractor called, this shouldn't happen"
    )

    /**
     * The subject starts with no value, so calls made before any set wait until an interactor
     * arrives; later subscribers receive the latest value at once.
     */
    private var initializationSubject: BehaviorSubject<InitializationUserInteractor> = BehaviorSubject.create()

    // Placeholder meaning that no real interactor is currently set
    private val emptyInitializingInteractor: InitializationUserInteractor = object : InitializationUserInteractor {
        override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
            throw dummyInteractorException
        }

        override fun shouldInitializationContinueAfterStartupModeCheck(): Single<StartupModeDecision> {
            throw dummyInteractorException
        }

        override fun shouldConnectToExistingInteraction(): Single<Boolean> {
            throw dummyInteractorException
        }

        override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> {
            throw dummyInteractorException
        }
    }

    /**
     * The filter skips the placeholder and first takes the first real interactor; the fallback is
     * only emitted if the subject completes, which nothing here does.
     */
    private fun waitForNonNullInitializationInteractor() =
        initializationSubject
            .filter { it != emptyInitializingInteractor }
            .first(emptyInitializingInteractor)

    override fun shouldConnectToExistingInteraction() =
        waitForNonNullInitializationInteractor().flatMap { it.shouldConnectToExistingInteraction() }

    override fun shouldChangeConnectionType() =
        waitForNonNullInitializationInteractor().flatMap { it.shouldChangeConnectionType() }

    override fun shouldInitializationContinueAfterStartupModeCheck() =
        waitForNonNullInitializationInteractor().flatMap { it.shouldInitializationContinueAfterStartupModeCheck() }

    override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults) =
        waitForNonNullInitializationInteractor()
            .flatMap { it.shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults) }

    fun setInitializationUserInteractor(interactor: InitializationUserInteractor) {
        initializationSubject.onNext(interactor)
    }

    fun removeInitializationUserInteractor(interactor: InitializationUserInteractor) {
        // Comparing with the current value keeps a stale removal from clearing a newer interactor:
        // removing A after B was set leaves B in place.
        if (initializationSubject.value == interactor) {
            initializationSubject.onNext(emptyInitializingInteractor)
        }
    }
}
