package media;

/**
 * Loads images for the screens. The base activity holds one; no screen calls it yet.
 */
public interface ImageLoader {
}
