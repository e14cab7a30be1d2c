/*
 * A plain Dialog subclass whose three constructors pass the context, theme resource or cancel
 * settings straight to Dialog, adding no behavior of its own.
 */
package com.renvetro.mobile.framework.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CitiDialog extends Dialog {

    public CitiDialog(Context context) {
        super(context);
    }

    public CitiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CitiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
