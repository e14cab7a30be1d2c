package app.di8;

/**
 * The renamed Preconditions that the generated factories call; they forward to Preconditions.
 */
public final class f_2 {
    private f_2() {
    }

    /** checkNotNull with the message the generated @Provides methods pass. */
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** The @Provides check. */
    public static <T> T f(T reference) {
        return Preconditions.ensureNotNull(reference);
    }
}
