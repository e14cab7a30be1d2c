/*
 * Guards the lifecycle of the single interaction object with a fixed table of allowed state
 * transitions. The table is built once in init, and changeState is checked against it: a valid
 * move updates the machine, publishes an InteractionStateChangedEvent to the aggregator and then
 * pushes the new state to the stream. Because the stream is a PublishSubject, subscribers only see
 * changes made after they subscribe, so callers needing the present value use getState.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate

import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.helpers.SimpleStateMachine
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionObjectState.*
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import timber.log.Timber

@Singleton
class LivebankInteractionStateProvider @Inject constructor(
    private val interactionEventAggregator: IInteractionEventAggregator
) : InteractionStateProvider {

    private val _stateMachine = SimpleStateMachine(InteractionObjectState.NonInitialized)
    private val _interactionObjectStateSubject = PublishSubject.create<InteractionObjectState>()

    init {
        configureStateMachine()
    }

    /**
     * Each entry lists the states reachable from the given one; any pair not listed makes
     * changeStatus fail. For example OnCall may go to BeginHold, but BeginHold may only go on to
     * OnHold, so BeginHold to OnCall throws.
     */
    private fun configureStateMachine() = _stateMachine.apply {
        setPossibleTransitions(
            NonInitialized,
            arrayOf(InitializationInProgress, InitializedWithId, Finished, Initialized, Finishing)
        )
        setPossibleTransitions(
            InitializationInProgress,
            arrayOf(Initialized, InitializedWithId, InitializationInProgress, NonInitialized, Finishing)
        )
        setPossibleTransitions(Initialized, arrayOf(InitializedWithId, NonInitialized, OnCall))
        setPossibleTransitions(
            InitializedWithId,
            arrayOf(InitializationInProgress, Transfer, Initialized, NonInitialized, Finished, OnCall, Finishing)
        )
        setPossibleTransitions(OnCall, arrayOf(Finishing, Initialized, NonInitialized, InitializationInProgress, InitializedWithId, BeginHold, Transfer))
        setPossibleTransitions(Transfer, arrayOf(JoinedAfterTransfer, InitializationInProgress, NonInitialized, Finishing))
        setPossibleTransitions(JoinedAfterTransfer, arrayOf(Finishing, OnCall, InitializationInProgress))
        setPossibleTransitions(BeginHold, arrayOf(OnHold))
        setPossibleTransitions(OnHold, arrayOf(OnCall, Finishing))
        setPossibleTransitions(Finishing, arrayOf(NonInitialized, InitializationInProgress, InitializedWithId, Finished))
        setPossibleTransitions(Finished, arrayOf(NonInitialized, InitializationInProgress))
        setPossibleTransitions(OnHold, arrayOf(OnCall, Finishing))
    }

    override fun changeState(newState: InteractionObjectState) {
        Timber.d("Interaction state change. Transition from %s to %s", state, newState)

        val currentState = _stateMachine.currentState

        // Checked before the table, so a same-state request never throws and never emits, even for
        // states not listed as reachable from themselves.
        if (newState == currentState) {
            Timber.w("Requesting transition to the same state. Ignoring")
            return
        }

        // A rejected transition throws before any event or stream emission, so listeners never see
        // a state the machine did not accept.
        if (!_stateMachine.changeStatus(newState)) {
            throw VccSystemException("Invalid transition from $currentState to $newState")
        }

        Timber.i("Successful transition to %s", newState)

        // The event carries both the new and previous state, captured before the change; the
        // aggregator is notified before stream subscribers.
        interactionEventAggregator.publish(InteractionStateChangedEvent(newState, currentState))
        _interactionObjectStateSubject.onNext(newState)
    }

    override fun getStateStream(): Observable<InteractionObjectState> = _interactionObjectStateSubject

    override fun getState(): InteractionObjectState = _stateMachine.currentState
}
