/*
 * Forwards a view click to a shared callback along with the index fixed at construction, so one
 * callback can serve many views and tell them apart.
 */
package app.clicks;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void _internalCallbackOnClick(int index, View v);
    }

    public ClickListener(ClickCallback _callback, int _index) {
        callback= _callback;
        index= _index;
    }

    public void onClick(View v) {
        callback._internalCallbackOnClick(index, v);
    }

    final ClickCallback callback;
    final int index;
}
