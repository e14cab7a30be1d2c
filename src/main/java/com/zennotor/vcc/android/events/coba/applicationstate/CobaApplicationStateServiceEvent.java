/*
 * A serializable event that carries an action for an application state service; the action is set
 * only in the constructor.
 */
package com.zennotor.vcc.android.events.coba.applicationstate;

import java.io.Serializable;

public class CobaApplicationStateServiceEvent implements Serializable {
    private ACTION currentAction;

    public CobaApplicationStateServiceEvent(ACTION currentAction) {
        this.currentAction = currentAction;
    }

    public ACTION getCurrentAction() {
        return currentAction;
    }

    @Override
    public String toString() {
        return "CobaApplicationStateServiceEvent:[currentAction " + currentAction + "]";
    }

    /**
     * STOP is the only constant, so currentAction is either STOP or null.
     */
    public enum ACTION {
        STOP
    }
}
