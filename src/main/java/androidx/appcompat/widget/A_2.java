package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The renamed {@link ResourceManagerInternal} (final, so this forwards to it): {@code g} gives the
 * instance, {@code i} is {@code getDrawable}.
 */
public final class A_2 {

    private static A_2 instance;

    private A_2() {
    }

    public static synchronized A_2 g() {
        if (instance == null) {
            instance = new A_2();
        }
        return instance;
    }

    public Drawable i(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
