package survey;

/**
 * Runs in-app surveys. The base activity holds one; no screen calls it yet.
 */
public interface SurveyManager {
}
