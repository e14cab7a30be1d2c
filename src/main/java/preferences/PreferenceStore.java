package preferences;

/**
 * The screen's preference store (held by CMAccountDetailsFragment; no member is called). Bound in
 * {@link app.session.di.SessionModule} as a {@link KeyValuePreferenceStore} over the app's key-value store.
 */
public interface PreferenceStore {
}
