package androidx.core.content;

import android.content.Context;

/**
 * The renamed {@link ContextCompat}: {@code a} is {@code checkSelfPermission}, {@code c} is
 * {@code getColor}.
 */
public class a_2 extends ContextCompat {

    protected a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int c(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
