/*
 * Tracks the app's initialization step with a state machine that accepts only configured
 * transitions, and broadcasts each accepted step on an RxJava stream. The constructor registers
 * the allowed transitions and seeds the stream with UNINITIALIZED, so a new subscriber receives
 * the latest step at once. changeInitializationState is the only method here that moves the state,
 * and it emits only after the machine accepts the move. The query properties all read the
 * machine's current step, and two of them compare enum order.
 */
package com.zennotor.vcc.android.components.initializing.state

import com.zennotor.vcc.shared.helpers.SimpleStateMachine
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider.InitializationStep

class LivebankInitializationStateProvider : InitializationStateProvider {

    private val stateMachine = SimpleStateMachine<InitializationStep>(InitializationStep.UNINITIALIZED)
    override var initializationStepStream: BehaviorSubject<InitializationStep> = BehaviorSubject.create()

    /**
     * Transitions are registered before any change request can arrive. The seed value lets
     * subscribers that attach before any change still get UNINITIALIZED.
     */
    init {
        configureStateMachine()
        initializationStepStream.onNext(currentState)
    }

    private fun configureStateMachine() {
        // Each call names one source step and the steps it may move to. From UNINITIALIZED the
        // session steps can be skipped, going straight to technical verification, interaction
        // initialization or COMPLETED.
        stateMachine.setPossibleTransitions(
            InitializationStep.UNINITIALIZED,
            arrayOf(
                InitializationStep.SESSION_INITIALIZATION,
                InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStep.COMPLETED,
                InitializationStep.INTERACTION_INITIALIZATION
            )
        )

        stateMachine.setPossibleTransitions(
            InitializationStep.SESSION_INITIALIZATION,
            arrayOf(
                InitializationStep.SESSION_INITIALIZED,
                InitializationStep.CANCELLED,
                InitializationStep.UNINITIALIZED,
                InitializationStep.COMPLETED,
                InitializationStep.INTERACTION_INITIALIZATION
            )
        )

        stateMachine.setPossibleTransitions(
            InitializationStep.SESSION_INITIALIZED,
            arrayOf(
                InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStep.CANCELLED,
                InitializationStep.UNINITIALIZED,
                InitializationStep.SESSION_INITIALIZATION,
                InitializationStep.COMPLETED,
                InitializationStep.INTERACTION_INITIALIZATION
            )
        )

        stateMachine.setPossibleTransitions(
            InitializationStep.TECHNICAL_VERIFICATION,
            arrayOf(
                InitializationStep.INTERACTION_INITIALIZATION,
                InitializationStep.CANCELLED,
                InitializationStep.COMPLETED,
                InitializationStep.SESSION_INITIALIZED,
                InitializationStep.SESSION_INITIALIZATION
            )
        )

        stateMachine.setPossibleTransitions(
            InitializationStep.INTERACTION_INITIALIZATION,
            arrayOf(
                InitializationStep.COMPLETED,
                InitializationStep.CANCELLED,
                InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStep.SESSION_INITIALIZED,
                InitializationStep.SESSION_INITIALIZATION,
                InitializationStep.SESSION_INITIALIZED
            )
        )

        stateMachine.setPossibleTransitions(
            InitializationStep.COMPLETED,
            arrayOf(
                InitializationStep.UNINITIALIZED,
                InitializationStep.CANCELLED,
                InitializationStep.INTERACTION_INITIALIZATION,
                InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStep.SESSION_INITIALIZED
            )
        )

        // CANCELLED leads only back to UNINITIALIZED or to a fresh SESSION_INITIALIZATION, so a
        // cancelled flow restarts from the beginning.
        stateMachine.setPossibleTransitions(
            InitializationStep.CANCELLED,
            arrayOf(
                InitializationStep.UNINITIALIZED,
                InitializationStep.SESSION_INITIALIZATION
            )
        )
    }

    /**
     * A request for the current step is logged and dropped without emitting. A refused transition
     * (false from changeStatus) does nothing silently. A RuntimeException from the machine is
     * logged and swallowed, so callers never see a failure and the stream carries only accepted
     * steps.
     */
    override fun changeInitializationState(newState: InitializationStep) {
        val prevState = stateMachine.currentState
        try {
            when {
                newState == prevState -> Timber.w("initialization state machine: Requesting transition to the same state. Ignoring")
                stateMachine.changeStatus(newState) -> {
                    Timber.i("initialization state machine: Successful transition to %s", newState)
                    initializationStepStream.onNext(newState)
                }
            }
        } catch (e: RuntimeException) {
            Timber.e("initialization state machine runtime exception: $e")
        }
    }

    override val currentState: InitializationStep
        get() = stateMachine.currentState

    /**
     * True for every step except UNINITIALIZED and CANCELLED, so COMPLETED still counts as
     * started.
     */
    override fun hasInitializationStarted(): Boolean = currentState != InitializationStep.UNINITIALIZED && currentState != InitializationStep.CANCELLED

    override val isCancelled: Boolean
        get() = currentState == InitializationStep.CANCELLED

    override val isCompleted: Boolean
        get() = currentState == InitializationStep.COMPLETED

    override val isCustomerPartyInitialized: Boolean
        get() = currentState == InitializationStep.CUSTOMER_PARTY_INITIALIZED

    /**
     * Relies on enum declaration order: SESSION_INITIALIZATION (1) up to but not including
     * COMPLETED (6). For example, TECHNICAL_VERIFICATION (3) gives true, while COMPLETED and
     * CANCELLED (7) give false. Reordering the enum changes the result.
     */
    override val isInitializing: Boolean
        get() = currentState >= InitializationStep.SESSION_INITIALIZATION && currentState < InitializationStep.COMPLETED

    /**
     * Also based on enum order: only TECHNICAL_VERIFICATION, INTERACTION_INITIALIZATION and
     * CUSTOMER_PARTY_INITIALIZED lie strictly between SESSION_INITIALIZED and COMPLETED.
     */
    override val isInteractionInitializing: Boolean
        get() = currentState > InitializationStep.SESSION_INITIALIZED && currentState < InitializationStep.COMPLETED

    /**
     * True only at SESSION_INITIALIZED; once the state is TECHNICAL_VERIFICATION this returns
     * false.
     */
    override val isTechnicalVerificationPossible: Boolean
        get() = currentState == InitializationStep.SESSION_INITIALIZED

    override val isUninitialized: Boolean
        get() = currentState == InitializationStep.UNINITIALIZED

    override val isWaitingForInteractionInitializedByServer: Boolean
        get() = currentState == InitializationStep.INTERACTION_INITIALIZATION
}
