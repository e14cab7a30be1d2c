/*
 * Click handler for a ForgotPasswordFragment's no-card text. It optionally tracks that text, sets
 * a dark status bar, closes the keyboard, marks navigation as pending and pops the back stack.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;


import app.analytics4.PreLoginQuaviTroHelper;

class NoCardClickListener implements View.OnClickListener {

    /**
     * Reads the fragment's package-private fields, so this class must stay in the fragment's
     * package.
     */
    private final ForgotPasswordFragment fragment;

    NoCardClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        // Tracking happens only for non-empty text; the text is parsed into the tracked map.
        if (!TextUtils.isEmpty(fragment.binding.txtNoCard.getText().toString()))
            fragment.analyticsTracker.trackStateWithData(null,
                    PreLoginQuaviTroHelper.getInstance().parseToMap(fragment.binding.txtNoCard.getText().toString()));
        fragment.setDarkStatusBar();
        KeyboardListener.forceCloseKeyboard(arg0);
        // The pending-navigation flag is set before popBackStack runs.
        fragment.setPendingNavigation(true);
        fragment.navigator.popBackStack();
    }
}
