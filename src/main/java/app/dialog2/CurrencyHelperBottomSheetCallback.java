/*
 * Closes the dialog it was built with as soon as the watched bottom sheet reports the collapsed
 * state, and ignores slide progress. Combined with a zero peek height, dragging the sheet down
 * therefore dismisses the dialog.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class CurrencyHelperBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final CurrencyHelper helper;
    final DialogInterface dialog;

    CurrencyHelperBottomSheetCallback(CurrencyHelper helper, DialogInterface dialog) {

        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if(newState == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.dismiss();
        }
    }
}
