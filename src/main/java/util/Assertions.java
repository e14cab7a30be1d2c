package util;

/** Argument checks used by the player's ad state classes. */
public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalArgumentException when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
