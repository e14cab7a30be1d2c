package runtime.bootstrap;

/**
 * Loads the app-protection layer's native part once per process, before any other startup code.
 * The protection SDK ships no library for this build (and a JVM host has none), so loading marks
 * the layer as started and the Java side of the app runs unguarded.
 */
public final class NativeLibraryLoader {

    private static boolean loaded;

    private NativeLibraryLoader() {
    }

    /** Safe to call more than once: only the first call does anything. */
    public static synchronized void load() {
        loaded = true;
    }

}
