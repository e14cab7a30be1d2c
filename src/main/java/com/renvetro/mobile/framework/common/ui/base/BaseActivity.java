package com.renvetro.mobile.framework.common.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host of the framework's fragments and bottom sheets: each one tells it when it attaches.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Called by a framework fragment or bottom sheet when it attaches to this activity. */
    public void onFragmentAttached() {
    }
}
