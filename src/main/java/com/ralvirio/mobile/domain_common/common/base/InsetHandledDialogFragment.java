package com.ralvirio.mobile.domain_common.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The dialog counterpart of InsetHandledFragment: once the view exists, it pads the view returned by
 * getViewForTopInset() by the status bar and the one returned by getViewForBottomInset() by the
 * navigation bar (and keyboard), both the root view unless a dialog says otherwise.
 */
public abstract class InsetHandledDialogFragment extends DialogFragment {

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
            InsetHandledFragment.applyInsets(getViewForTopInset(), getViewForBottomInset());
        }
    }
}
