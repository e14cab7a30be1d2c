package com.ralvirio.mobile.domain_common.common.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A plain bottom-sheet dialog whose content the caller sets (the photo and file picker of the
 * partner site screens).
 */
public class ResetPasswordOptionsScreen extends BottomSheetDialog {

    public ResetPasswordOptionsScreen(@NonNull Context context) {
        super(context);
    }
}
