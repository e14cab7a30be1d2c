package prefs;

/**
 * Preferences kept encrypted. The base activity holds one; no screen calls it yet.
 */
public interface SecurePreferences {
}
