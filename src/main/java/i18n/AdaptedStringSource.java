package i18n;

/**
 * One language's texts: the text for a key, preferring an override registered for the given
 * context, and the language tag the source serves.
 */
public interface AdaptedStringSource<K> {

    String getAdaptedDisplay(K key, String context);

    String getName();
}
