package Rh;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The renamed Play services {@link Preconditions}: {@code b} is {@code checkArgument}, {@code f}
 * and {@code g} are {@code checkNotEmpty}, {@code l} and {@code m} are {@code checkNotNull}.
 */
public final class j_2 {

    private j_2() {
    }

    public static void b(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static String f(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static String g(String value, Object errorMessage) {
        return Preconditions.checkNotEmpty(value, errorMessage);
    }

    public static <T> T l(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T m(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
