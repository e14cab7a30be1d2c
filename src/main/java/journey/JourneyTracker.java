package journey;

/**
 * Tracks the user journey through screens. The base activity holds one; no screen calls it yet.
 */
public interface JourneyTracker {
}
