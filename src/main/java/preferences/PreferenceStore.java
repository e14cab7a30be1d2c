package preferences;

/** The screen's preference store (held by CMAccountDetailsFragment; no member is called). */
public interface PreferenceStore {
}
