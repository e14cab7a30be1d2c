package androidx.appcompat.view;

import android.view.Window;

/**
 * The renamed {@link WindowCallbackWrapper}: {@code a} gives the wrapped callback.
 */
public class i_2 extends WindowCallbackWrapper {

    public i_2(Window.Callback wrapped) {
        super(wrapped);
    }

    public final Window.Callback a() {
        return getWrapped();
    }
}
