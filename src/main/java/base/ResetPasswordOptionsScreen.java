package base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom-sheet dialog typed by the view model of the screen that shows it (the NPS rating
 * sheets), drawn with the given theme.
 *
 * @param <V> view model type of the showing screen
 */
public class ResetPasswordOptionsScreen<V> extends BottomSheetDialog {

    public ResetPasswordOptionsScreen(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
