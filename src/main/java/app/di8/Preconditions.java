package app.di8;

import kdkj.strings.StringIndexer;

public final class Preconditions {
    /**
     * Throws IllegalStateException, not NullPointerException, with the type's canonical name in
     * the message.
     */
    public static <T> void checkNotNullOfClass(T reference, Class<T> type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + StringIndexer._getString("6187"));
        }
    }

    // getClass() throws NullPointerException for a null reference.
    public static <T> T requireNonNullFast(T reference) {
        reference.getClass();
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }

    // The template must contain the placeholder exactly once; it is replaced by the argument.
    public static <T> T checkNotNullFormatted(T reference, String template, Object argument) {
        // The template is checked only on null. A non-null reference returns even when the
        // template is malformed.
        if (reference != null) {
            return reference;
        }
        String placeholder = StringIndexer._getString("6188");
        if (template.contains(placeholder)) {
            int indexOf = template.indexOf(placeholder);
            if (indexOf == template.lastIndexOf(placeholder)) {
                // Class arguments show their canonical name; everything else goes through
                // String.valueOf, so a null argument becomes the text null.
                if (argument instanceof Class) {
                    argument = ((Class) argument).getCanonicalName();
                } else {
                    argument = String.valueOf(argument);
                }
                throw new NullPointerException(template.replace(placeholder, (String) argument));
            }
            // The placeholder occurs more than once.
            throw new IllegalArgumentException(StringIndexer._getString("6189"));
        }
        // The placeholder does not occur at all.
        throw new IllegalArgumentException(StringIndexer._getString("6190"));
    }

    public static <T> T requireNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(StringIndexer._getString("6191"));
    }

    /**
     * Same check as requireNotNull, but with a different fixed message.
     */
    public static <T> T ensureNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(StringIndexer._getString("6192"));
    }

    /**
     * The name the generated components call: a module a builder needs was not set.
     */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
        checkNotNullOfClass(requirement, type);
    }

    /**
     * The name the generated factories call for the @Provides check, ensureNotNull.
     */
    public static <T> T checkNotNullFromProvides(T reference) {
        return ensureNotNull(reference);
    }

    /** The renamed form of the same @Provides check. */
    public static <T> T f(T reference) {
        return ensureNotNull(reference);
    }
}
