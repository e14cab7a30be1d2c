/*
 * Contract for a request's lifecycle: begin, pause and clear it, query its state, and compare it
 * with another request.
 */
package app.request2;

public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isComplete();

    boolean isRunning();

    boolean isCancelled();

    boolean isFailed();

    boolean isEquivalentTo(Request2 other);
}
