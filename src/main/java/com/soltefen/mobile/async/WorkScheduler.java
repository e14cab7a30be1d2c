/*
 * Enqueues background work; WorkManagerScheduler enqueues a one-time CheckWorker request.
 */
package com.soltefen.mobile.async;

public interface WorkScheduler {

    void enqueue();

}
