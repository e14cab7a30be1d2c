package app.resources;

/**
 * The strings of one language, keyed by an enum of string keys.
 */
public interface LocaleContent<E extends Enum<?>> {

    /** The language tag of this locale, such as "zh-Hans". */
    String getName();

    /** Replaces the text stored under key. */
    void updateLocaleContent(E key, String content);

    /** The text stored under key. */
    String getAdaptedDisplay(E key, String content);
}
