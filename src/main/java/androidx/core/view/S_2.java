package androidx.core.view;

import android.view.View;

/**
 * The renamed {@link ViewCompat}: {@code C0} is {@code setNestedScrollingEnabled}.
 */
public class S_2 extends ViewCompat {

    protected S_2() {
    }

    public static void C0(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }
}
