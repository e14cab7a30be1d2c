package androidx.appcompat.app;

import android.content.Context;

/**
 * The renamed {@link AppCompatDialog}.
 */
public class o_2 extends AppCompatDialog {

    public o_2(Context context, int theme) {
        super(context, theme);
    }
}
