/*
 * Accumulates wall-clock milliseconds across start/stop cycles; elapsed is updated only when stop
 * is called while running.
 */
package com.soltefen.mobile.monitoring;

public class ElapsedTimer {

    public long startTime = 0;
    public long elapsed = 0;
    public volatile boolean running = false;


    public long getElapsed() {
        return elapsed;
    }

    public void stop() {
        if (running) {
            running = false;
            elapsed = (System.currentTimeMillis() - startTime);
        }
    }

    public void start() {
        running = true;
        // Backdating the start by the stored elapsed lets stop's subtraction include earlier runs:
        // 300 ms stored plus 200 ms more yields 500.
        startTime = System.currentTimeMillis() - elapsed;
    }

}
