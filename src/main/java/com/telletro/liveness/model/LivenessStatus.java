package com.telletro.liveness.model;

/**
 * States of the liveness use case
 */

public enum LivenessStatus {
    AWAIT, // initialization state
    EYES_OUTSIDE_THE_CIRCLES,
    EYES_INSIDE_THE_CIRCLES,
    BLINKED_ONCE,
    /**
     * Countdown states after the first blink are declared from 3 down to 1 second.
     */
    BLINKED_ONCE_AND_COUNTDOWN_3_SECS,
    BLINKED_ONCE_AND_COUNTDOWN_2_SECS,
    BLINKED_ONCE_AND_COUNTDOWN_1_SEC,
    WAITING_FOR_BLINK_AGAIN,
    BLINKED_TWICE,
    BLINKED_EARLIER,
    BLINKED_SLOWER,
}
