package androidx.core.content;

import android.content.Context;

/**
 * The renamed {@link PermissionChecker}: {@code b} is {@code checkSelfPermission}.
 */
public final class d_2 {

    private d_2() {
    }

    public static int b(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
