package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The renamed {@link ResourcesCompat}: {@code e} is {@code getDrawable}.
 */
public final class h_2 {

    private h_2() {
    }

    public static Drawable e(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
