package com.telletro.selfie.model;

/**
 * Status of Selfie Capture Liveness
 */
public enum LivenessV2Status {
    /**
     * Nothing detected, idle stage when Capture Liveness is starting
     */
    AWAIT,

    /**
     * Eyes are detected, but not aligned inside the circles
     */
    EYES_OUTSIDE_THE_CIRCLES,

    /**
     * Eyes are detected and aligned inside the circles
     */
    EYES_INSIDE_THE_CIRCLES,

    /**
     * The first blink has been detected.
     */
    BLINKED_ONCE,

    /**
     * Countdown after the first blink, with one state per remaining second, passed in order 3, 2,
     * 1.
     */
    BLINKED_ONCE_AND_COUNTDOWN_3_SECS,

    BLINKED_ONCE_AND_COUNTDOWN_2_SECS,

    BLINKED_ONCE_AND_COUNTDOWN_1_SEC,

    /**
     * User is informed by common Alert message box for "Blink again"
     */
    WAITING_FOR_BLINK_AGAIN,

    /**
     * 2 blinks is detected for user eyes, blink animation is shown and countdown for autonomous 3 seconds
     * capturing is started
     */
    BLINKED_TWICE,

    /**
     * Alert message before countdown if second blink is detected too early
     */
    BLINKED_EARLIER,

    /**
     * Alert message before countdown if second blink is detected too slow
     */
    BLINKED_SLOWER,
}
