/*
 * Single check that reports whether the implementing object is ready.
 */
package app.remote;

public interface Readiness {
    boolean isReady();
}
