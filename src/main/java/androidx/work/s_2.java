package androidx.work;

/**
 * The renamed {@link Logger}: {@code i} is {@code tagWithPrefix}, {@code e} gives the logger,
 * whose {@code a} is {@code debug}.
 */
public final class s_2 {

    private static final s_2 INSTANCE = new s_2();

    private s_2() {
    }

    public static String i(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static s_2 e() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
