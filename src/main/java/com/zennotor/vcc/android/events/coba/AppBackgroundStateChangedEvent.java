/*
 * Carries whether the app has moved to the background or to the foreground; the state is set only
 * by the constructor.
 */
package com.zennotor.vcc.android.events.coba;

public class AppBackgroundStateChangedEvent {
    private State state;

    public AppBackgroundStateChangedEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        BACKGROUND,
        FOREGROUND
    }
}
