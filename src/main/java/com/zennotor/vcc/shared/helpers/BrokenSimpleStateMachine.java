/*
 * Guards a single current state of type T with a table of allowed moves, which callers build
 * through setPossibleTransitions before they call changeStatus. Each registered state maps to a
 * Transition that lists the states it may move to and the states that lead into it, and a move
 * that is not listed is logged through Timber.
 */
package com.zennotor.vcc.shared.helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class BrokenSimpleStateMachine<T> {

    class Transition{
        public List<T> targets = new ArrayList<T>();
        public List<T> sources = new ArrayList<T>();
    }

    private T currentState;

    /**
     * Filled lazily by getTransition, so a state gets an entry once it has been named as either a
     * source or a target in setPossibleTransitions.
     */
    private HashMap<T, Transition>  transitions;

    public BrokenSimpleStateMachine(T initialState){
        currentState = initialState;
         transitions = new HashMap<T, Transition>();
    }

    private boolean changeCurrentState(T state) {

        currentState = state;

        return true;
    }

    private Transition getTransition(T state){
         if(!transitions.containsKey(state))
         {
            transitions.put(state, new Transition()) ;
         }
          return transitions.get(state);
    }


    private void setFromTransition(T state,T from){
        getTransition(state).sources.add(from);
    }

    /**
     * transitions.get returns null for a state with no entry, which makes this throw
     * NullPointerException, so the current state must first appear in some setPossibleTransitions
     * call.
     */
    private boolean transitionPossible(T from,T to){
        return transitions.get(from).targets.contains(to);
    }
    public boolean changeStatus(T state){
        if(transitionPossible(currentState, state))
        {
            return changeCurrentState(state);
        }
        Timber.i("state machine: Invalid transition from: " + currentState + " to: " + state);
        // Invalid transitions are only logged; the state is changed anyway
        return changeCurrentState(state);
    }

    public T getCurrentState(){
        return currentState;
    }

    public void reset(T state){
        currentState = state;
    }

    /**
     * Calling this again for the same initial state appends to its lists, so duplicate targets can
     * build up; contains still answers correctly.
     */
    public void setPossibleTransitions(T initialState,T[] toStates)
    {
        Transition transition = getTransition(initialState);

        for (T toState : toStates) {
            transition.targets.add(toState);
        }

        for (T toState : toStates) {

            setFromTransition(toState,initialState);
        }

    }
}
