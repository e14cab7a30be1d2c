package locale;

/**
 * The language the app shows. The base activity holds one; no screen calls it yet.
 */
public interface LocaleManager {
}
