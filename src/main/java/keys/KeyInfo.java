package keys;

/**
 * The description of a key that a crypto2.KeyProvider hands out. No member of it is called yet.
 */
public interface KeyInfo {
}
