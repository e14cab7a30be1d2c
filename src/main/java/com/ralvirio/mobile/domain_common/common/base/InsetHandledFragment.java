package com.ralvirio.mobile.domain_common.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.ui.utils.WindowInsetsTypes;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils;

/**
 * Base of the app's screens drawn edge to edge: once the view exists, it pads the view returned by
 * getViewForTopInset() by the status bar and the one returned by getViewForBottomInset() by the
 * navigation bar (and keyboard). Both default to the root view; a screen returns another view, or
 * null for none, and turns the handling off with shouldApplyInsets().
 */
public abstract class InsetHandledFragment extends Fragment {

    public View getViewForTopInset() {
        return getView();
    }

    public View getViewForBottomInset() {
        return getView();
    }

    public boolean shouldApplyInsets() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldApplyInsets()) {
            applyInsets(getViewForTopInset(), getViewForBottomInset());
        }
    }

    static void applyInsets(View top, View bottom) {
        if (top != null && top == bottom) {
            WindowInsetsUtils.applyWindowInsets(top, WindowInsetsTypes.TOP_AND_BOTTOM, true, false, true);
            return;
        }
        if (top != null) {
            WindowInsetsUtils.applyWindowInsets(top, WindowInsetsTypes.TOP_ONLY, true, false, true);
        }
        if (bottom != null) {
            WindowInsetsUtils.applyWindowInsets(bottom, WindowInsetsTypes.BOTTOM_ONLY, true, false, true);
        }
    }
}
