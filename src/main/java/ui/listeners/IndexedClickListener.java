/*
 * Binds a fixed index to a click handler: each click passes the index given at construction,
 * together with the clicked view, to ClickCallback._internalCallbackOnClick.
 */
package ui.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final int position;
    final ClickCallback callback;

    public IndexedClickListener(ClickCallback handler, int index) {
        callback = handler;
        position = index;
    }

    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position, v);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int index, View item);
    }
}
