package gms.api.internal;

/**
 * A call posted to the manager's handler with the API it is for and the generation of pending
 * requests it was queued in.
 */
final class QueuedCall {
    final ApiCall call;
    final int generation;
    final com.google.android.gms.common.api.c_2 api;

    QueuedCall(ApiCall call, int generation, com.google.android.gms.common.api.c_2 api) {
        this.call = call;
        this.generation = generation;
        this.api = api;
    }
}
