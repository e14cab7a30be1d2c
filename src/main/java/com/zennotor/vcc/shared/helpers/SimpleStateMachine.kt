/*
 * A generic state machine that only moves between states registered as allowed transitions.
 * setPossibleTransitions records the target states under each source and the source under each
 * target, all in one map keyed by state. changeStatus checks the current state's target list and
 * either switches or throws, while reset skips the check. Every assignment to currentState is
 * logged through its setter.
 */
package com.zennotor.vcc.shared.helpers

import timber.log.Timber

class SimpleStateMachine<T>(currentState: T) {
    var currentState: T = currentState
        set(value) {
            Timber.d("Setting SimpleStateMachine.currentState " + "from:" + field + " to:" + value)
            field = value
        }

    private val transitions = HashMap<T, Transition>()

    private fun changeCurrentState(newState: T): Boolean {
        currentState = newState

        return true
    }

    private fun getTransition(state: T): Transition? {
        // Creates an empty entry on first lookup, so callers can add to lists without a null check
        // on the map.
        if (!transitions.containsKey(state)) transitions[state] = Transition()

        return transitions[state]
    }

    private fun setFromTransition(state: T, stateFrom: T) {
        val tmpTransition = getTransition(state)
        tmpTransition?.statesFrom?.add(stateFrom)

        tmpTransition?.statesFrom?.add(stateFrom)
    }

    private fun transitionPossible(currentState: T, newState: T): Boolean {
        val tmpTransition = transitions[currentState]

        // A current state with no registered transitions yields false, so changeStatus throws for
        // it; with A registered to [B], changing from A to C fails.
        return if (tmpTransition?.statesTo != null) tmpTransition.statesTo.contains(newState) else false
    }

    fun changeStatus(newState: T): Boolean {
        if (transitionPossible(currentState, newState)) {
            return changeCurrentState(newState)
        } else {
            Timber.e("state machine: Invalid transition from: " + currentState + " to: " + newState)
            // Throws instead of returning false, so callers must have registered the transition or
            // catch the exception.
            throw RuntimeException("State change not possible. " + currentState + " -> " + newState)
        }
    }

    /**
     * Unlike changeStatus, this accepts any state without consulting the transition table.
     */
    fun reset(resetState: T) {
        currentState = resetState
    }

    fun setPossibleTransitions(state: T, statesTo: Array<T>) {
        val tmpTrans = getTransition(state)

        statesTo.forEach {
            tmpTrans?.statesTo?.add(it)
        }

        statesTo.forEach {
            setFromTransition(it, state)
        }

    }

    inner class Transition {
        var statesTo = mutableListOf<T>()
        var statesFrom = mutableListOf<T>()
    }
}
