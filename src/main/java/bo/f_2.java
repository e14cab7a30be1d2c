package bo;

import dagger.internal.Preconditions;

/**
 * Dagger's Preconditions under their renamed names, as the generated code calls them.
 */
public final class f_2 {
    private f_2() {
    }

    /** checkBuilderRequirement: a component builder was not given a required module. */
    public static <T> void a(T requirement, Class<T> type) {
        Preconditions.checkBuilderRequirement(requirement, type);
    }

    /** checkNotNull. */
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNull with the message the generated @Provides methods pass. */
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** checkNotNullFromComponent: a component provision method returned null. */
    public static <T> T e(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }
}
