package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container the login screen keeps a reference to for its help content.
 */
public class LoginHelperView extends FrameLayout {

    public LoginHelperView(Context context) {
        super(context);
    }

    public LoginHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
