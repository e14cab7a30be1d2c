/*
 * Small static helpers for three-way comparison, null-safe equality and argument checks.
 * equivalence() hands out one shared predicate built on equalsNullSafe, cast to whatever element
 * type the caller needs.
 */
package util;

import functions.ThrowingBiPredicate;

public final class ValueUtils {
    final static ThrowingBiPredicate<Object, Object> defaultEquivalence = new DefaultEquivalence();

    /**
     * The result is always -1, 0 or 1 and comes from comparisons, so there is no subtraction that
     * could overflow, as Integer.MIN_VALUE - 1 would.
     */
    public static int compareInts(int lhs, int rhs){
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }

    public static int compareLongs( long lhs , long rhs ){
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }

    /**
     * Two nulls, or the same reference, are equal. A null left side against a non-null right side
     * is not equal, and otherwise lhs.equals decides.
     */
    public static boolean equalsNullSafe( Object lhs , Object rhs ){
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    /**
     * The unchecked cast holds because the shared predicate accepts any Object pair.
     */
    public static <T> ThrowingBiPredicate<T,T> equivalence(){
        return (ThrowingBiPredicate<T, T>) defaultEquivalence;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int checkPositive(int n, String message) {
        if (n <= 0) {
            // For example, checkPositive(0, "count") throws with the message "count > 0 required
            // but it was 0".
            throw new IllegalArgumentException(message + " > 0 required but it was " + n);
        }
        return n;
    }

    static final class DefaultEquivalence implements ThrowingBiPredicate<Object, Object> {
        @Override public boolean testPair(Object nullable, Object nullable2) {
            return equalsNullSafe( nullable , nullable2 );
        }
    }
}
