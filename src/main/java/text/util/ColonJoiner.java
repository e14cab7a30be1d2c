/*
 * Joins strings with ':' between them. For example, joinTwo("a","b") gives "a:b"; a null argument
 * is appended as "null".
 */
package text.util;

public final class ColonJoiner {
    public static String joinTwo(String first, String second) {
        StringBuilder sb = new StringBuilder();
        return sb.append(first).append(':').append(second).toString();
    }

    public static String joinThree(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        return sb.append(first).append(':').append(second).append(':').append(third).toString();
    }
}
