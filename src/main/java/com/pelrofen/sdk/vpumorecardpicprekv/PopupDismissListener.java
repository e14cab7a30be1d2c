/*
 * Closes the popup held in a PopupHolder on click. It calls the listener's onDismiss first and
 * then dismisses holder.popupWindow, so both must be non-null when clicked.
 */
package com.pelrofen.sdk.vpumorecardpicprekv;

import android.util.Log;
import android.view.View;

public class PopupDismissListener implements View.OnClickListener {

    public final PopupHolder holder;
    public final PopupHolder.PreviewListener listener;

    public PopupDismissListener(PopupHolder holder, PopupHolder.PreviewListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Log.e("setBackgroundAlpha", "1f");
        listener.onDismiss();
        holder.popupWindow.dismiss();
    }
}
